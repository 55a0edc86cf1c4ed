/*
 * Holds the views of the password-change layout and wires three of its buttons to a
 * UserModifyPassHandler. The constructor maps the inflated view tree into eight slots, keeps the
 * buttons and text fields as fields and marks everything dirty. setHandler stores the handler,
 * sets a dirty bit and asks for a rebind. executeBindings then takes and clears the dirty flags
 * under the lock and attaches one reusable listener per button that forwards clicks to the
 * handler's getSmsKey, sure or back method. The static inflate and bind methods are the entry
 * points, and bind rejects a view whose tag does not match this layout.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewModel.UserModifyPassHandler;

public class ActivityModifyPassBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by a binding
     * tag; the four text fields land in slots 4 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnGetSmsKey;
    public final Button btnSure;
    public final EditText etPass;
    public final EditText etPassNew;
    public final EditText etPhone;
    public final EditText etSmsKey;
    private UserModifyPassHandler mHandler;
    private OnClickListenerImpl mGetSmsKeyListener;
    private OnClickListenerImpl1 mSureListener;
    private OnClickListenerImpl2 mBackListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind; the initial -1 sets every
     * bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final ImageButton btnBack;

    static {
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_sms_key, 5);
        sViewsWithIds.put(R.id.et_pass, 6);
        sViewsWithIds.put(R.id.et_pass_new, 7);
    }

    public ActivityModifyPassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 must exceed the highest slot used below (7); slots 0 to 3 are tagged
        // views and slots 4 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnGetSmsKey = (Button) bindings[2];
        // Only views located by tag have that tag cleared here; the id-mapped text fields are left
        // as they are.
        this.btnGetSmsKey.setTag(null);
        this.btnSure = (Button) bindings[3];
        this.btnSure.setTag(null);
        this.etPass = (EditText) bindings[6];
        this.etPassNew = (EditText) bindings[7];
        this.etPhone = (EditText) bindings[4];
        this.etSmsKey = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBack = (ImageButton) bindings[1];
        this.btnBack.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run with the full-rebind bit even when no handler is
        // set, so the buttons start with their listeners cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending handler bit, which is harmless
            // because executeBindings tests the mask 0x3 covering both bits.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setHandler((UserModifyPassHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null handler is accepted; the next rebind then removes all three click listeners.
     * notifyPropertyChanged tells observers of this binding about the change, and requestRebind
     * schedules executeBindings.
     */
    public void setHandler(UserModifyPassHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public UserModifyPassHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setHandler call made while this
        // pass runs sets a fresh bit and gets its own pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handlerGetSmsKeyAndroidViewViewOnClickListener = null;
        // Reading mHandler once keeps all three listeners pointed at the same handler even if it
        // is replaced during this pass.
        cn.edu.tordario.campusbuspassenger.viewModel.UserModifyPassHandler handler = mHandler;
        android.view.View.OnClickListener handlerSureAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null handler the three locals stay null, so the buttons below lose their
                // listeners.
                if (handler != null) {
                    // read handler::getSmsKey
                    handlerGetSmsKeyAndroidViewViewOnClickListener = (((mGetSmsKeyListener == null) ? (mGetSmsKeyListener = new OnClickListenerImpl()) : mGetSmsKeyListener).setValue(handler));
                    // read handler::sure
                    handlerSureAndroidViewViewOnClickListener = (((mSureListener == null) ? (mSureListener = new OnClickListenerImpl1()) : mSureListener).setValue(handler));
                    // read handler::back
                    handlerBackAndroidViewViewOnClickListener = (((mBackListener == null) ? (mBackListener = new OnClickListenerImpl2()) : mBackListener).setValue(handler));
                }
        }
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // listeners are set; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnGetSmsKey.setOnClickListener(handlerGetSmsKeyAndroidViewViewOnClickListener);
            this.btnSure.setOnClickListener(handlerSureAndroidViewViewOnClickListener);
            this.btnBack.setOnClickListener(handlerBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private UserModifyPassHandler value;
        /**
         * Returns null for a null handler so the caller sets no listener; otherwise returns this,
         * so one instance is reused across rebinds and only repointed.
         */
        public OnClickListenerImpl setValue(UserModifyPassHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the handler stored by the most recent setValue, passing along the clicked
            // view.
            this.value.getSmsKey(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private UserModifyPassHandler value;
        public OnClickListenerImpl1 setValue(UserModifyPassHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sure(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private UserModifyPassHandler value;
        public OnClickListenerImpl2 setValue(UserModifyPassHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0);
        }
    }
    public static ActivityModifyPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form below attaches the layout to
        // root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityModifyPassBinding>inflate(inflater, R.layout.activity_modify_pass, root, attachToRoot, bindingComponent);
    }
    public static ActivityModifyPassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent so the layout is never attached, then wraps the result through
        // bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_modify_pass, null, false), bindingComponent);
    }
    public static ActivityModifyPassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPassBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check ties the view to the activity_modify_pass layout; any other view,
        // including one with no tag, fails with a RuntimeException naming the tag it carries.
        if (!"layout/activity_modify_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPassBinding(bindingComponent, view);
    }
}
