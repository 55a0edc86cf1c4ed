/*
 * Wires the activity_sign_up views to a SignUpHandler using the Android data binding library. The
 * constructor looks up eleven views once, either by binding tag or by id, and keeps them in
 * fields. setHandler stores the handler and sets a dirty bit. The next executeBindings pass turns
 * that bit into seven click listeners, one per clickable view, each calling a different handler
 * method. The listener objects are created on first use and reused afterwards, so a new handler
 * re-points them instead of allocating new ones. Instances come only from the static inflate and
 * bind methods.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewModel.SignUpHandler;

/**
 * Binds activity_sign_up to a SignUpHandler. Seven views forward their clicks to the handler; the
 * fields are read by the handler itself.
 */
public class ActivitySignUpBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot for the three input fields found by id. It is filled once, in the
     * static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnGetSmsKey;
    public final EditText etPass;
    public final EditText etPhone;
    public final EditText etSmsKey;
    /**
     * Set through setHandler or setVariable. While it is null, every clickable view ends up with
     * no listener.
     */
    private SignUpHandler mHandler;
    /**
     * Cached listener for onClickBack, created on the first pass that has a non-null handler and
     * reused after that. The six fields below follow the same pattern for the other handler
     * methods.
     */
    private OnClickListenerImpl mOnClickBackListener;
    private OnClickListenerImpl1 mOnClickSkipListener;
    private OnClickListenerImpl2 mOnClickGetCheckKeyListener;
    private OnClickListenerImpl3 mOnClickSignUpListener;
    private OnClickListenerImpl4 mOnCheckHasReadListener;
    private OnClickListenerImpl5 mOnClickUserProtocolListener;
    private OnClickListenerImpl6 mOnClickForgetPassListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means everything must be rebound. The field
     * starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    /**
     * Root LinearLayout at slot 0. The mboundView fields below are the clickable views at slots 1,
     * 2 and 4 to 7 that have no public field.
     */
    private final LinearLayout rootLayout;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final Button mboundView4;
    private final CheckBox mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;

    static {
        // Slots 8 to 10 follow the tagged slots 0 to 7, so mapBindings is asked for 11 entries.
        // Moving a slot here means changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_sms_key, 9);
        sViewsWithIds.put(R.id.et_pass, 10);
    }

    public ActivitySignUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root, 1 to 7 are views with binding tags, and 8 to 10 are the input
        // fields listed in sViewsWithIds. A type change in the layout makes the matching cast
        // below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnGetSmsKey = (Button) bindings[3];
        // btnGetSmsKey is both public and clickable, so its binding tag is cleared like the other
        // tagged views. The fields at slots 8 to 10 keep their tags.
        this.btnGetSmsKey.setTag(null);
        this.etPass = (EditText) bindings[10];
        this.etPhone = (EditText) bindings[8];
        this.etSmsKey = (EditText) bindings[9];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so the library can return the same binding for
        // that view later.
        setRootTag(root);
        // Forces a full first pass even without a handler. In that case the pass sets null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x2 alone passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule a rebind pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only id 5 is accepted. It is passed to setHandler, whose cast throws ClassCastException for
     * an object that is not a SignUpHandler. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setHandler((SignUpHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1 under the lock, reports the change under id 5, and requests
     * a rebind. For example, setHandler(h) followed by a pass with flags 0x1 fills all seven
     * listeners with h. A later setHandler(null) makes the next pass hand null to all seven views.
     */
    public void setHandler(SignUpHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public SignUpHandler getHandler() {
        return mHandler;
    }

    /**
     * The constructor passes 0 observable fields to the base class, so no field change ever needs
     * handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in the pass requested by invalidateAll or setHandler. The flags are copied and cleared
     * in one locked step, so a setHandler that arrives during this pass sets a new bit and
     * triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, so every listener built in this pass points at the same
        // instance.
        SignUpHandler handler = mHandler;
        // Each local stays null unless a handler exists, and passing null later detaches whatever
        // an earlier pass attached.
        View.OnClickListener handlerOnClickBackListener = null;
        View.OnClickListener handlerOnClickSkipListener = null;
        View.OnClickListener handlerOnClickGetCheckKeyListener = null;
        View.OnClickListener handlerOnClickSignUpListener = null;
        View.OnClickListener handlerOnCheckHasReadListener = null;
        View.OnClickListener handlerOnClickUserProtocolListener = null;
        View.OnClickListener handlerOnClickForgetPassListener = null;

        // The 0x3 mask covers the handler bit and the full-rebind bit. Flags of 0x1 or 0x2 enter
        // the block, and 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the cached listener objects are left untouched and the locals
            // stay null.
            if (handler != null) {
                // read handler::onClickBack
                handlerOnClickBackListener = (((mOnClickBackListener == null) ? (mOnClickBackListener = new OnClickListenerImpl()) : mOnClickBackListener).setValue(handler));
                // read handler::onClickSkip
                handlerOnClickSkipListener = (((mOnClickSkipListener == null) ? (mOnClickSkipListener = new OnClickListenerImpl1()) : mOnClickSkipListener).setValue(handler));
                // read handler::onClickGetCheckKey
                handlerOnClickGetCheckKeyListener = (((mOnClickGetCheckKeyListener == null) ? (mOnClickGetCheckKeyListener = new OnClickListenerImpl2()) : mOnClickGetCheckKeyListener).setValue(handler));
                // read handler::onClickSignUp
                handlerOnClickSignUpListener = (((mOnClickSignUpListener == null) ? (mOnClickSignUpListener = new OnClickListenerImpl3()) : mOnClickSignUpListener).setValue(handler));
                // read handler::onCheckHasRead
                handlerOnCheckHasReadListener = (((mOnCheckHasReadListener == null) ? (mOnCheckHasReadListener = new OnClickListenerImpl4()) : mOnCheckHasReadListener).setValue(handler));
                // read handler::onClickUserProtocol
                handlerOnClickUserProtocolListener = (((mOnClickUserProtocolListener == null) ? (mOnClickUserProtocolListener = new OnClickListenerImpl5()) : mOnClickUserProtocolListener).setValue(handler));
                // read handler::onClickForgetPass
                handlerOnClickForgetPassListener = (((mOnClickForgetPassListener == null) ? (mOnClickForgetPassListener = new OnClickListenerImpl6()) : mOnClickForgetPassListener).setValue(handler));
            }
        }
        // Repeats the same mask, so listeners are attached exactly when they were recomputed,
        // including when the results are null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairs views with handler methods. Slot 1 gets onClickBack, slot 2 gets onClickSkip,
            // btnGetSmsKey gets onClickGetCheckKey, the Button at slot 4 gets onClickSignUp, the
            // CheckBox at slot 5 gets onCheckHasRead, slot 6 gets onClickUserProtocol and slot 7
            // gets onClickForgetPass. The CheckBox gets a click listener, so each tap reaches the
            // handler.
            this.mboundView1.setOnClickListener(handlerOnClickBackListener);
            this.mboundView2.setOnClickListener(handlerOnClickSkipListener);
            this.btnGetSmsKey.setOnClickListener(handlerOnClickGetCheckKeyListener);
            this.mboundView4.setOnClickListener(handlerOnClickSignUpListener);
            this.mboundView5.setOnClickListener(handlerOnCheckHasReadListener);
            this.mboundView6.setOnClickListener(handlerOnClickUserProtocolListener);
            this.mboundView7.setOnClickListener(handlerOnClickForgetPassListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The handler this listener forwards to. setValue replaces it on each pass that has a
         * handler.
         */
        private SignUpHandler value;
        /**
         * Stores the handler and returns this listener, or null when given null, so the result can
         * go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onClickBack. The listener is only attached after setValue
         * received a non-null handler.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onClickBack(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickSkip.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SignUpHandler value;
        public OnClickListenerImpl1 setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickSkip(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps on btnGetSmsKey to onClickGetCheckKey.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SignUpHandler value;
        public OnClickListenerImpl2 setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickGetCheckKey(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickSignUp.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private SignUpHandler value;
        public OnClickListenerImpl3 setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickSignUp(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps on the CheckBox to onCheckHasRead.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private SignUpHandler value;
        public OnClickListenerImpl4 setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCheckHasRead(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickUserProtocol.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private SignUpHandler value;
        public OnClickListenerImpl5 setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickUserProtocol(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickForgetPass.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private SignUpHandler value;
        public OnClickListenerImpl6 setValue(SignUpHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickForgetPass(arg0);
        }
    }
    /**
     * Uses the default binding component and otherwise behaves like the four-argument form.
     */
    public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates and binds in one step, attaching to root only when attachToRoot is
     * true.
     */
    public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySignUpBinding>inflate(inflater, R.layout.activity_sign_up, root, attachToRoot, bindingComponent);
    }
    public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates and binds the result through
     * bind.
     */
    public static ActivitySignUpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_sign_up, null, false), bindingComponent);
    }
    public static ActivitySignUpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException showing the tag found when the view's tag is not the
     * layout/activity_sign_up_0 marker, for example a view from another layout. Otherwise it
     * builds a new binding over the view.
     */
    public static ActivitySignUpBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignUpBinding(bindingComponent, view);
    }
}
