/*
 * Holds typed references to the views of the dialog_call layout: three text views, a seek bar, a
 * recycler view and an image view. Each inflate overload either defers to DataBindingUtil or
 * inflates dialog_call without a parent and passes the view to bind. bind checks the root tag
 * before calling the constructor. The constructor pulls the views from the array built by
 * mapBindings and then marks the binding dirty. No data is bound, so the flag methods only keep
 * the base class's rebind cycle consistent.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Binding for the dialog_call layout. It declares no variables; its views are found by id and its
 * two buttons call MainActivity through android:onClick.
 */
public class DialogCallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views reached by id. Each number must match the index the constructor reads
     * below, or that cast fails at runtime.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_hou_men, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.tv_dong16, 3);
        sViewsWithIds.put(R.id.tv_recommend_stop_show, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.iv_loading_match_stops, 6);
    }

    @NonNull
    public final ImageView ivLoadingMatchStops;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvDong16;
    @NonNull
    public final TextView tvHouMen;
    @NonNull
    public final TextView tvRecommendStopShow;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the tagged root at 0 and the id-only views at 1 to 6.
        Object[] bindings = DialogCallBinding.mapBindings(bindingComponent, root, 7, DialogCallBinding.sIncludes, DialogCallBinding.sViewsWithIds);
        this.ivLoadingMatchStops = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that the view has been mapped.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.seekBar = (SeekBar) bindings[2];
        this.tvDong16 = (TextView) bindings[3];
        this.tvHouMen = (TextView) bindings[1];
        this.tvRecommendStopShow = (TextView) bindings[4];
        // Links the root view to this binding so the binding can be looked up from the view.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return DialogCallBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogCallBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_call, root, attachToRoot, bindingComponent);
    }

    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogCallBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false gives a detached tree; the caller adds the root
        // where it is needed.
        return DialogCallBinding.bind(inflater.inflate(R.layout.dialog_call,
                null, false), bindingComponent);
    }

    public static DialogCallBinding bind(@NonNull View view) {
        return DialogCallBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCallBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root tagged for dialog_call has the ids and slots the constructor reads. Any
        // other view raises an unchecked exception instead of failing on a cast later.
        if (!"layout/dialog_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCallBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    /**
     * No observable fields are tracked, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed inside the lock so that an invalidateAll running at the same
        // time is not lost. The copied value is unused because no view is bound to data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
