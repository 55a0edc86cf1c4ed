/*
 * Gives typed access to the two password fields and the confirm button of activity_re_set_pass
 * using the Android data binding library. Nothing is bound to variables and no listeners are set.
 * The constructor finds four views once, and each executeBindings pass only clears the dirty
 * flags. Instances come from the static inflate and bind methods.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * The activity_re_set_pass layout declares no variables. This binding only gives typed access to
 * its views.
 */
public class ActivityReSetPassBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 3 to views found by id. The root takes slot 0, so mapBindings is asked for
     * four entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSure;
    public final EditText etPass;
    public final EditText etSurePass;
    /**
     * Nonzero means a pass is pending. Only bit 0x1 is used, set by invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.et_pass, 1);
        sViewsWithIds.put(R.id.et_sure_pass, 2);
        sViewsWithIds.put(R.id.btn_sure, 3);
    }

    public ActivityReSetPassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the array by slot. Each cast below must match the view type in the layout or it
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[3];
        this.etPass = (EditText) bindings[1];
        this.etSurePass = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root. The id-found views keep theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass, which only clears the flags.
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
     * No variables are declared, so any id is rejected with false and nothing is stored.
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
     * The locked read-and-clear is the whole pass. hasPendingBindings returns false afterwards
     * until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityReSetPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReSetPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReSetPassBinding>inflate(inflater, R.layout.activity_re_set_pass, root, attachToRoot, bindingComponent);
    }
    public static ActivityReSetPassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates the view through bind.
     */
    public static ActivityReSetPassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_re_set_pass, null, false), bindingComponent);
    }
    public static ActivityReSetPassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException showing the tag found when the view's tag is not
     * layout/activity_re_set_pass_0. Otherwise it wraps the view in a new binding.
     */
    public static ActivityReSetPassBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_re_set_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReSetPassBinding(bindingComponent, view);
    }
}
