/*
 * Gives typed access to the complaint form's views through the data-binding runtime. A static
 * table maps five view ids to slots in the array that mapBindings fills while it walks the
 * inflated tree, with slot 0 as the root. The constructor copies those slots into the public
 * fields. The layout has no variables, so executeBindings only clears the dirty flag and a rebind
 * never changes a view. Every static inflate and bind path ends in the constructor, and bind
 * refuses a view whose tag names a different layout.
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
 * The activity_complain layout declares no variables. This binding only gives typed access to its
 * views.
 */
public class ActivityComplainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; these slot numbers must match the
     * indexes the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSure;
    public final EditText etComplain;
    public final EditText etDriverId;
    public final EditText etPhone;
    public final EditText etRealName;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the one bit this
     * binding uses.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.et_real_name, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_driver_id, 3);
        sViewsWithIds.put(R.id.et_complain, 4);
        sViewsWithIds.put(R.id.btn_sure, 5);
    }

    public ActivityComplainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at index 0 and the five id-mapped views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[5];
        this.etComplain = (EditText) bindings[4];
        this.etDriverId = (EditText) bindings[3];
        this.etPhone = (EditText) bindings[2];
        this.etRealName = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker tag that bind checked; setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the
            // scheduled executeBindings runs.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only reads and resets the flags under the lock, so hasPendingBindings reports false
     * afterwards; no view needs to be written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityComplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form inflates through
        // DataBindingUtil, which creates the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityComplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityComplainBinding>inflate(inflater, R.layout.activity_complain, root, attachToRoot, bindingComponent);
    }
    public static ActivityComplainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityComplainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // is still checked.
        return bind(inflater.inflate(R.layout.activity_complain, null, false), bindingComponent);
    }
    public static ActivityComplainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityComplainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects a view inflated from any other layout and throws, rather than
        // mapping a foreign view tree.
        if (!"layout/activity_complain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplainBinding(bindingComponent, view);
    }
}
