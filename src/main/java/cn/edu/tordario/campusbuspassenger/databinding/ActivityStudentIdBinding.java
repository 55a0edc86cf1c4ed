/*
 * Connects activity_student_id to a UserStudentHandler, so that clicks on the two tagged views
 * reach its back and sure methods; the two EditText fields are reached directly through public
 * fields. setHandler stores the handler, raises dirty bit 0x1 and asks for a rebind, while
 * invalidateAll raises bit 0x2. executeBindings takes and clears those bits under the instance
 * lock, builds or reuses one listener object per handler method, and installs them on the views.
 * With no handler, both views get a null listener, so no handler method is reached.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewModel.UserStudentHandler;

/**
 * Binds activity_student_id to a UserStudentHandler. The back and confirm views forward their
 * clicks to the handler; the two text fields are exposed for direct access.
 */
public class ActivityStudentIdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two EditTexts have ids rather than binding tags, so they are mapped here to slots 3
        // and 4, after the tagged views in slots 0 to 2.
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.et_stu, 4);
    }

    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etStu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;
    /**
     * Set through setHandler, or through setVariable with id 5; it is null until then and may be
     * set back to null.
     */
    private UserStudentHandler mHandler;
    // handler callback listeners.
    private ActivityStudentIdBinding.OnClickListenerImpl mHandlerBackAndroidViewViewOnClickListener;
    private ActivityStudentIdBinding.OnClickListenerImpl1 mHandlerSureAndroidViewViewOnClickListener;
    /**
     * Begins with all bits set so bindings count as pending from the start; the constructor's
     * invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityStudentIdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are found by binding tags, slots 3 and 4 come from sViewsWithIds.
        Object[] bindings = ActivityStudentIdBinding.mapBindings(bindingComponent, root, 5, ActivityStudentIdBinding.sIncludes, ActivityStudentIdBinding.sViewsWithIds);
        this.etName = (EditText) bindings[3];
        this.etStu = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read to find this view, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static ActivityStudentIdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return ActivityStudentIdBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStudentIdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityStudentIdBinding) DataBindingUtil
                .inflate(inflater, R.layout.activity_student_id, root, attachToRoot, bindingComponent);
    }

    public static ActivityStudentIdBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityStudentIdBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStudentIdBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return ActivityStudentIdBinding.bind(inflater.inflate(R.layout.activity_student_id,
                null, false), bindingComponent);
    }

    public static ActivityStudentIdBinding bind(@NonNull View view) {
        return ActivityStudentIdBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStudentIdBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/activity_student_id_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudentIdBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; it falls inside the mask 3 that executeBindings tests,
            // so the listeners are reapplied even when the handler has not changed.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 5 returns false and changes nothing.
        switch (variableId) {
            // 5 is the id for handler.
            case 5:
                // The cast throws ClassCastException if id 5 is paired with an object that is not
                // a UserStudentHandler.
                this.setHandler((UserStudentHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHandler(@Nullable UserStudentHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // ORing keeps any pending refresh bit: invalidateAll followed by setHandler leaves 3
            // until the next pass.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public UserStudentHandler getHandler() {
        return this.mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setHandler call during this pass raises a
        // fresh bit that the next pass handles.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the field once so that both listeners are built from the same handler, even if
        // setHandler runs in the meantime.
        cn.edu.tordario.campusbuspassenger.viewModel.UserStudentHandler handler = mHandler;
        android.view.View.OnClickListener handlerBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerSureAndroidViewViewOnClickListener = null;

        // Mask 3 matches either a new handler (0x1) or a full refresh (0x2); for example, flags 2
        // after invalidateAll give 2 & 3 = 2.
        if ((dirtyFlags & 3) != 0) {


            if (handler != null) {
                // read handler::back
                handlerBackAndroidViewViewOnClickListener = (((mHandlerBackAndroidViewViewOnClickListener == null) ? (mHandlerBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerBackAndroidViewViewOnClickListener).setValue(handler));
                // read handler::sure
                handlerSureAndroidViewViewOnClickListener = (((mHandlerSureAndroidViewViewOnClickListener == null) ? (mHandlerSureAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerSureAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // If the handler was null the locals are still null here, so any earlier listener is
            // removed rather than left bound to an old handler.
            this.mboundView1.setOnClickListener(handlerBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerSureAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private UserStudentHandler value;

        /**
         * Returns itself so the result can go straight to setOnClickListener, or returns null for
         * a null handler so the view gets no listener.
         */
        public OnClickListenerImpl setValue(UserStudentHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler held since the last binding pass.
            this.value.back(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private UserStudentHandler value;

        public OnClickListenerImpl1 setValue(UserStudentHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to sure on the handler held since the last binding pass.
            this.value.sure(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
        flag mapping end*/
}
