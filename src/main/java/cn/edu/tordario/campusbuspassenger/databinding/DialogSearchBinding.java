/*
 * Ties the dialog_search layout to a binding that tracks one dirty bit and has nothing to write
 * into its views. The inflate overloads either go through DataBindingUtil, which builds the
 * binding for R.layout.dialog_search, or inflate the view themselves and hand it to bind, which
 * checks the root's layout tag before calling the constructor. The constructor maps the tagged
 * root, clears that tag and stores the binding on the root. It then calls invalidateAll, which
 * sets the dirty bit and schedules executeBindings, and that pass only clears the bit again.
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
 * Binding for the dialog_search layout, which only the mapper names. It holds nothing but the root.
 */
public class DialogSearchBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; the root is found through its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the tagged root.
        Object[] bindings = DialogSearchBinding.mapBindings(bindingComponent, root, 1, DialogSearchBinding.sIncludes, DialogSearchBinding.sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // After this the root no longer carries "layout/dialog_search_0", so a second bind on the
        // same view fails the tag check in bind.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under a keyed tag, which is where
        // DataBindingUtil.getBinding looks for it later.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    /**
     * Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
     */
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return DialogSearchBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogSearchBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_search, root, attachToRoot, bindingComponent);
    }

    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout attributes are not
        // turned into layout params; the overloads that take a parent keep them.
        return DialogSearchBinding.bind(inflater.inflate(R.layout.dialog_search,
                null, false), bindingComponent);
    }

    public static DialogSearchBinding bind(@NonNull View view) {
        return DialogSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSearchBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, and also a root already bound here,
        // since the constructor cleared this tag.
        if (!"layout/dialog_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame cost a single pass.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has run and zeroed the flags.
        synchronized (this) {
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
            // Taking and zeroing the flags under the lock is the whole pass: with no bound
            // expressions, nothing is written to the view and the binding is simply marked clean.
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
