/*
 * Gives typed access to the RecyclerView and the no-news image of activity_news using the Android
 * data binding library. It has no variables or listeners. The constructor finds three views once
 * and keeps them. Each executeBindings pass only clears the dirty flags. Instances come from the
 * static inflate and bind methods.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * The activity_news layout declares no variables. This binding only gives typed access to its
 * views.
 */
public class ActivityNewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 and 2 to views found by id. Together with the root at slot 0, mapBindings is
     * asked for three entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivNoNews;
    public final RecyclerView recyclerView;
    /**
     * Bit 0x1, set by invalidateAll, is the only bit in use. hasPendingBindings reports true while
     * it is set.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.iv_no_news, 2);
    }

    public ActivityNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A type change in the layout makes the matching cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to find the root. The views found by id are left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable ids exist for this layout, so the call always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, which is all a pass has to do here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewsBinding>inflate(inflater, R.layout.activity_news, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then validates the view through bind.
     */
    public static ActivityNewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_news, null, false), bindingComponent);
    }
    public static ActivityNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException showing the actual tag when the view is not tagged
     * layout/activity_news_0. Otherwise it creates a binding for the view.
     */
    public static ActivityNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsBinding(bindingComponent, view);
    }
}
