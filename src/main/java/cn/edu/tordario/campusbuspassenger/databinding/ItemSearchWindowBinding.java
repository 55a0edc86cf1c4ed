/*
 * Ties the item_search_window layout to a binding that only tracks whether a pass is pending, as
 * it has no variables and no bound views besides the root. The root is found through its layout
 * tag, stripped of that tag and marked with the binding via setRootTag. Both inflate paths end in
 * the constructor: one through DataBindingUtil, the other through bind after its tag check.
 * invalidateAll sets the single dirty bit and schedules executeBindings, which only clears it.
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
import android.widget.FrameLayout;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Binding for the item_search_window layout, which only the mapper names. It holds nothing but the
 * root.
 */
public class ItemSearchWindowBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * All bits set at first, so the binding counts as pending until the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchWindowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the tagged root.
        Object[] bindings = ItemSearchWindowBinding.mapBindings(bindingComponent, root, 1, ItemSearchWindowBinding.sIncludes, ItemSearchWindowBinding.sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the "layout/item_search_window_0" marker, so calling bind again on this root
        // throws.
        this.mboundView0.setTag(null);
        // Stores the binding on the root under a keyed tag, where DataBindingUtil.getBinding finds
        // it.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static ItemSearchWindowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the
        // component.
        return ItemSearchWindowBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchWindowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ItemSearchWindowBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_search_window, root, attachToRoot, bindingComponent);
    }

    public static ItemSearchWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSearchWindowBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchWindowBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the root's layout attributes are dropped until the view
        // is added somewhere.
        return ItemSearchWindowBinding.bind(inflater.inflate(R.layout.item_search_window,
                null, false), bindingComponent);
    }

    public static ItemSearchWindowBinding bind(@NonNull View view) {
        return ItemSearchWindowBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchWindowBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Accepts only a root still carrying this layout's marker, which a root bound once no
        // longer has.
        if (!"layout/item_search_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchWindowBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // Defers executeBindings to a later frame, merging repeated calls into one pass.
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
            // The lock makes the read-and-clear atomic against invalidateAll on another thread;
            // nothing else is bound.
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
