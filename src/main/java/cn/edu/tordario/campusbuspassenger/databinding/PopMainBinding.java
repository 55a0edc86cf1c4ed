/*
 * Wraps the pop_main layout by holding one image view, one text view and the root LinearLayout,
 * all found by a single mapBindings pass in the constructor. Each static factory leads to that
 * constructor, and bind refuses any view whose tag does not name this layout. There are no bound
 * variables, so the dirty flag only tells whether a rebind is pending, and executeBindings resets
 * it without touching any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Binding for the pop_main layout, the bubble that is drawn into a map marker. It declares no
 * variables.
 */
public class PopMainBinding extends ViewDataBinding {
    /**
     * Null since the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot index mapBindings uses for each id: iv_pop_log is slot 1 and tv_pop_msg is
     * slot 2, matching the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_pop_log, 1);
        sViewsWithIds.put(R.id.tv_pop_msg, 2);
    }

    /**
     * Exposed for outside code to set the image and text; this class never writes to them.
     */
    @NonNull
    public final ImageView ivPopLog;
    @NonNull
    public final TextView tvPopMsg;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at the start, so a rebind counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public PopMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the tagged root at 0 and the id-only views at 1 to 2.
        Object[] bindings = PopMainBinding.mapBindings(bindingComponent, root, 3, PopMainBinding.sIncludes, PopMainBinding.sViewsWithIds);
        this.ivPopLog = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root; any later bind on this view then fails its tag
        // check.
        this.mboundView0.setTag(null);
        this.tvPopMsg = (TextView) bindings[2];
        // Attaches this binding to the root view for lookups by the data binding library.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static PopMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return PopMainBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (PopMainBinding) DataBindingUtil
                .inflate(inflater, R.layout.pop_main, root, attachToRoot, bindingComponent);
    }

    public static PopMainBinding inflate(@NonNull LayoutInflater inflater) {
        return PopMainBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates without a parent container and passes the result through bind for the tag
        // check.
        return PopMainBinding.bind(inflater.inflate(R.layout.pop_main,
                null, false), bindingComponent);
    }

    public static PopMainBinding bind(@NonNull View view) {
        return PopMainBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopMainBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Throws for a view inflated from a different layout or already bound, because its tag is
        // then not this string.
        if (!"layout/pop_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it on this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flags.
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
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the shared lock; since nothing is bound, zeroing
        // them is all this method does.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
