/*
 * Gives typed access to the title, save and content views of activity_modify_content using the
 * Android data binding library. There are no variables or listeners to bind. The constructor looks
 * up four views once and keeps them. executeBindings only clears the dirty flags, so
 * hasPendingBindings reports false after the first pass until invalidateAll is called again.
 * Instances come from the static inflate and bind methods.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * The activity_modify_content layout declares no variables. This binding only gives typed access
 * to its views.
 */
public class ActivityModifyContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 3 to views found by id. Slot 0 is the root, so mapBindings is asked for
     * four entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etContent;
    public final TextView tvSave;
    public final TextView tvTitle;
    /**
     * Nonzero means a pass is pending. Only bit 0x1 is used, and only invalidateAll sets it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_save, 2);
        sViewsWithIds.put(R.id.et_content, 3);
    }

    public ActivityModifyContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the array by slot. If a view's type changes in the layout, the matching cast below
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[3];
        this.tvSave = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root. The three views found by id keep their tags.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, whose only effect is clearing the flags.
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
     * The layout declares no variables, so every id is refused with false and nothing changes.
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
     * The locked read-and-clear keeps hasPendingBindings accurate. The copied value is not used
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityModifyContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityModifyContentBinding>inflate(inflater, R.layout.activity_modify_content, root, attachToRoot, bindingComponent);
    }
    public static ActivityModifyContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates the result through bind.
     */
    public static ActivityModifyContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_modify_content, null, false), bindingComponent);
    }
    public static ActivityModifyContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException showing the tag found when the view's tag is not the
     * layout/activity_modify_content_0 marker. Otherwise it wraps the view in a new binding.
     */
    public static ActivityModifyContentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_modify_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyContentBinding(bindingComponent, view);
    }
}
