/*
 * Wraps the pop_bus layout: when the binding is built, it looks up the three text views and the
 * root LinearLayout once and keeps them as fields. Every static inflate and bind path ends in the
 * constructor, either directly or through DataBindingUtil, and bind first checks the root's layout
 * tag. The layout binds no variables or observables, so the dirty-flag methods only record whether
 * a rebind was requested, and executeBindings just clears that record.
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
 * Binding for the pop_bus layout, the info window of a bus on the map. It declares no variables.
 */
public class PopBusBinding extends ViewDataBinding {
    /**
     * Null because the layout contains no include tags to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills: tv_driver_id goes to
     * bindings[1], tv_direction to bindings[2] and tv_seat_status to bindings[3]. The casts in the
     * constructor rely on exactly these indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_driver_id, 1);
        sViewsWithIds.put(R.id.tv_direction, 2);
        sViewsWithIds.put(R.id.tv_seat_status, 3);
    }

    /**
     * Public so outside code can write to these views; nothing in this class sets their content.
     */
    @NonNull
    public final TextView tvDirection;
    @NonNull
    public final TextView tvDriverId;
    @NonNull
    public final TextView tvSeatStatus;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1L with every bit set, so hasPendingBindings is already true before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PopBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the tagged root at 0 and the id-only views at 1 to 3.
        Object[] bindings = PopBusBinding.mapBindings(bindingComponent, root, 4, PopBusBinding.sIncludes, PopBusBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so a second bind on the same view fails the tag check
        // in bind.
        this.mboundView0.setTag(null);
        this.tvDirection = (TextView) bindings[2];
        this.tvDriverId = (TextView) bindings[1];
        this.tvSeatStatus = (TextView) bindings[3];
        // Records this binding on the root view so the data binding library can find it from the
        // view later.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static PopBusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component and delegates to the four-argument overload.
        return PopBusBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopBusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (PopBusBinding) DataBindingUtil
                .inflate(inflater, R.layout.pop_bus, root, attachToRoot, bindingComponent);
    }

    public static PopBusBinding inflate(@NonNull LayoutInflater inflater) {
        return PopBusBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopBusBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container; bind then validates the view and wraps it.
        return PopBusBinding.bind(inflater.inflate(R.layout.pop_bus,
                null, false), bindingComponent);
    }

    public static PopBusBinding bind(@NonNull View view) {
        return PopBusBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopBusBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound whose tag was cleared to null, fails
        // here and throws.
        if (!"layout/pop_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopBusBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // requestRebind asks the library to run executeBindings later, not on this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the same lock that invalidateAll and hasPendingBindings use; with
        // nothing bound, clearing the flags is the only effect.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
