/*
 * Exposes a history row's root and four TextViews as public fields for code outside the binding to
 * fill, since the binding has no variables and no expressions. mapBindings finds the root by its
 * layout tag and the four TextViews by the ids registered in sViewsWithIds, placing each at its
 * slot; the constructor then copies the slots into fields. The inflate overloads reach the
 * constructor either through DataBindingUtil or through bind, which checks the root's layout tag
 * first. The dirty flag follows the usual cycle: invalidateAll sets it, and a scheduled
 * executeBindings clears it without writing anything to the views.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Row binding for item_history. It declares no variables; AdapterHistory sets the texts.
 */
public class ItemHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes the constructor reads, and the 5 passed to
        // mapBindings is one more than the largest of them, 4.
        sViewsWithIds.put(R.id.tv_call_date, 1);
        sViewsWithIds.put(R.id.tv_call_status, 2);
        sViewsWithIds.put(R.id.tv_terminal_direction, 3);
        sViewsWithIds.put(R.id.tv_start_stop, 4);
    }

    @NonNull
    public final TextView tvCallDate;
    @NonNull
    public final TextView tvCallStatus;
    @NonNull
    public final TextView tvStartStop;
    @NonNull
    public final TextView tvTerminalDirection;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the tagged root at 0 and the id-only views at 1 to 4.
        Object[] bindings = ItemHistoryBinding.mapBindings(bindingComponent, root, 5, ItemHistoryBinding.sIncludes, ItemHistoryBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the four TextViews were found by id and their tags are
        // left alone.
        this.mboundView0.setTag(null);
        this.tvCallDate = (TextView) bindings[1];
        this.tvCallStatus = (TextView) bindings[2];
        // Start stop sits in slot 4 and terminal direction in slot 3, following the static map
        // rather than the order of the fields.
        this.tvStartStop = (TextView) bindings[4];
        this.tvTerminalDirection = (TextView) bindings[3];
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the
        // component.
        return ItemHistoryBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ItemHistoryBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_history, root, attachToRoot, bindingComponent);
    }

    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHistoryBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // With a null parent the root's layout attributes are not turned into layout params; the
        // overloads that take a parent keep them.
        return ItemHistoryBinding.bind(inflater.inflate(R.layout.item_history,
                null, false), bindingComponent);
    }

    public static ItemHistoryBinding bind(@NonNull View view) {
        return ItemHistoryBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHistoryBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A row root that was already bound has lost this tag in the constructor and fails here.
        if (!"layout/item_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHistoryBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the scheduled pass has zeroed the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is all this pass does, since no view here depends on a variable.
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
