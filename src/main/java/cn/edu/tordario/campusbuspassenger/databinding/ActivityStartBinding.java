/*
 * Wraps the inflated activity_start layout and exposes its ad image, skip button and name/version
 * text as typed public fields, with no data bound to any of them. The static inflate and bind
 * methods build an instance. The constructor finds the three views by id and then marks the
 * binding dirty. Because the layout has no variables, executeBindings has nothing to write and
 * only resets the dirty state.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * The activity_start layout declares no variables. This binding only gives typed access to its
 * views.
 */
public class ActivityStartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root
     * FrameLayout, so the ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSkipAd;
    public final ImageView ivStartAd;
    public final TextView tvAppNameVersion;
    /**
     * Starts as -1, with every bit set, so the binding counts as pending from construction;
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_start_ad, 1);
        sViewsWithIds.put(R.id.btn_skip_ad, 2);
        sViewsWithIds.put(R.id.tv_app_name_version, 3);
    }

    public ActivityStartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSkipAd = (Button) bindings[2];
        this.ivStartAd = (ImageView) bindings[1];
        this.tvAppNameVersion = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to recognise this view, now that the view is held in a
        // field.
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock makes hasPendingBindings report false once
        // this pass has run.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStartBinding>inflate(inflater, R.layout.activity_start, root, attachToRoot, bindingComponent);
    }
    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStartBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root's layout tag is checked
        // before the binding is built.
        return bind(inflater.inflate(R.layout.activity_start, null, false), bindingComponent);
    }
    public static ActivityStartBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStartBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the activity_start layout tag; any other view, including an
        // untagged one, throws a RuntimeException naming the tag it found.
        if (!"layout/activity_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartBinding(bindingComponent, view);
    }
}
