/*
 * Gives one banner page's root, image and two texts to callers as public fields; with no
 * variables, the binding never writes to them. mapBindings fills slot 0 with the tagged root and
 * slots 1 to 3 with the views named in sViewsWithIds. Unlike the other bind methods, bind first
 * asks DataBindingUtil.getBinding for a binding already stored on the view and returns it, so
 * repeated binds of one page share one instance. Otherwise it checks the layout tag and constructs
 * a new binding, whose constructor clears that tag and stores itself on the root.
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
 * Page binding for item_small_ad, one page of the top banner. It declares no variables.
 */
public class ItemSmallAdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 here must match the constructor's indexes; mapBindings is asked for 4 slots
        // to fit them after the root.
        sViewsWithIds.put(R.id.iv_ad_small, 1);
        sViewsWithIds.put(R.id.tv_ad_title, 2);
        sViewsWithIds.put(R.id.tv_ad_content, 3);
    }

    @NonNull
    public final ImageView ivAdSmall;
    @NonNull
    public final TextView tvAdContent;
    @NonNull
    public final TextView tvAdTitle;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemSmallAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the tagged root at 0 and the id-only views at 1 to 3.
        Object[] bindings = ItemSmallAdBinding.mapBindings(bindingComponent, root, 4, ItemSmallAdBinding.sIncludes, ItemSmallAdBinding.sViewsWithIds);
        this.ivAdSmall = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout marker on the root is removed here, which is why a repeat bind needs the
        // getBinding lookup in bind.
        this.mboundView0.setTag(null);
        // Content is slot 3 and title slot 2, following the static map rather than field order.
        this.tvAdContent = (TextView) bindings[3];
        this.tvAdTitle = (TextView) bindings[2];
        // Stores this binding on the root; this is exactly what the getBinding call in bind later
        // reads back.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static ItemSmallAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the
        // component.
        return ItemSmallAdBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSmallAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ItemSmallAdBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_small_ad, root, attachToRoot, bindingComponent);
    }

    public static ItemSmallAdBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSmallAdBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSmallAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // A fresh view from inflate has no stored binding, so bind goes on to the tag check and
        // the constructor.
        return ItemSmallAdBinding.bind(inflater.inflate(R.layout.item_small_ad,
                null, false), bindingComponent);
    }

    public static ItemSmallAdBinding bind(@NonNull View view) {
        return ItemSmallAdBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSmallAdBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // UpdateUI binds the page view it made on every call. A view that already holds a binding
        // gets it back, as DataBindingUtil.bind does, since its marker tag was cleared.
        ItemSmallAdBinding existing = DataBindingUtil.getBinding(view);
        // The stored binding is cast to this type on assignment, so a view that holds a binding of
        // another layout fails here with ClassCastException.
        if (existing != null) {
            // Returned as is, even when bindingComponent differs from the one it was built with.
            return existing;
        }
        if (!"layout/item_small_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSmallAdBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // Schedules the pass for a later frame instead of running it now.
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
            // Clearing the flags is the whole pass; no view here depends on a variable.
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
