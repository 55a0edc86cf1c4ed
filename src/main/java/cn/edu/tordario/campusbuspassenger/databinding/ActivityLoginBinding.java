/*
 * Wires the activity_login views to a LoginHandler using the Android data binding library. The
 * constructor looks up twelve views once, either by binding tag or by id, and keeps them in
 * fields. setHandler stores the handler and sets a dirty bit. The next executeBindings pass turns
 * that bit into seven click listeners, one per clickable view, each calling a different handler
 * method. The listener objects are created on first use and then reused, so a new handler
 * re-points them instead of allocating more. Instances come only from the static inflate and bind
 * methods.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewModel.LoginHandler;

/**
 * Binds activity_login to a LoginHandler. Seven views forward their clicks to the handler; the
 * fields are read by the handler itself.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by
     * binding tag. It is filled once, in the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnLogin;
    public final LinearLayout errorShow;
    public final EditText etAccount;
    public final EditText etPass;
    public final ImageView ivPassShow;
    public final TextView tvError;
    /**
     * Set through setHandler or setVariable. While it is null, every clickable view ends up with
     * no listener.
     */
    private LoginHandler mHandler;
    /**
     * Cached listener for onClickSkip, created on the first pass that has a non-null handler and
     * reused after that. The six fields below follow the same pattern for the other handler
     * methods.
     */
    private OnClickListenerImpl mOnClickSkipListener;
    private OnClickListenerImpl1 mOnClickShowPassListener;
    private OnClickListenerImpl2 mOnClickLoginUserListener;
    private OnClickListenerImpl3 mOnClickSignUpListener;
    private OnClickListenerImpl4 mOnClickForgetPassListener;
    private OnClickListenerImpl5 mOnCheckHasReadListener;
    private OnClickListenerImpl6 mOnClickUserProtocolListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means everything must be rebound. The field
     * starts with every bit set, and invalidateAll in the constructor then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    /**
     * Root LinearLayout at slot 0. The mboundView fields below are the clickable views at slots 1
     * and 4 to 7 that have no public field.
     */
    private final LinearLayout rootLayout;
    private final TextView mboundView1;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final CheckBox mboundView6;
    private final TextView mboundView7;

    static {
        // Slots 8 to 11 follow the tagged slots 0 to 7, so mapBindings is asked for 12 entries.
        // Moving a slot here means changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.et_account, 8);
        sViewsWithIds.put(R.id.et_pass, 9);
        sViewsWithIds.put(R.id.error_show, 10);
        sViewsWithIds.put(R.id.tv_error, 11);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns one entry per slot. Index 0 is the root, 1 to 7 are the views carrying binding
        // tags, and 8 to 11 are the views listed in sViewsWithIds. If a view's type changes in the
        // layout, the matching cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[3];
        // Clears the binding tag that was used to locate this view, and each tagged view is
        // treated the same way. The views found by id (slots 8 to 11) keep their tags.
        this.btnLogin.setTag(null);
        this.errorShow = (LinearLayout) bindings[10];
        this.etAccount = (EditText) bindings[8];
        this.etPass = (EditText) bindings[9];
        this.ivPassShow = (ImageView) bindings[2];
        this.ivPassShow.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvError = (TextView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so the library can hand back the same binding for
        // that view later.
        setRootTag(root);
        // Forces a full first pass even if setHandler is never called. With no handler, that pass
        // sets null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags happens under this object's monitor, matching the
        // read-and-clear in executeBindings.
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 0x2 alone already passes the 0x3 mask used in
            // executeBindings, so a pending 0x1 adds nothing.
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
     * Entry point for setting a variable by id. Only id 5 is accepted and handed to setHandler,
     * whose cast throws ClassCastException for an object that is not a LoginHandler. Any other id
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setHandler((LoginHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the handler first, then sets bit 0x1 under the lock, reports the change under the
     * same id 5 that setVariable accepts, and requests a rebind. Null is accepted: after
     * setHandler(null) the flags hold 0x1, the mask test passes, the null check skips every
     * setValue call, and all seven setOnClickListener calls receive null.
     */
    public void setHandler(LoginHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public LoginHandler getHandler() {
        return mHandler;
    }

    /**
     * The constructor passes 0 observable fields to the base class, so there is never a field
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in the pass requested by invalidateAll or setHandler. It copies and clears the flags in
     * one locked step, so a setHandler arriving during the pass sets a fresh bit and triggers
     * another pass instead of being lost.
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
        LoginHandler handler = mHandler;
        // Each local stays null unless a handler exists, and passing null later removes any
        // listener an earlier pass attached.
        View.OnClickListener handlerOnClickSkipListener = null;
        View.OnClickListener handlerOnClickShowPassListener = null;
        View.OnClickListener handlerOnClickLoginUserListener = null;
        View.OnClickListener handlerOnClickSignUpListener = null;
        View.OnClickListener handlerOnClickForgetPassListener = null;
        View.OnClickListener handlerOnCheckHasReadListener = null;
        View.OnClickListener handlerOnClickUserProtocolListener = null;

        // The 0x3 mask tests both the handler bit and the full-rebind bit. Flags of 0x1 or 0x2
        // enter the block, and 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the cached listener objects are not touched and the locals stay
            // null.
            if (handler != null) {
                // read handler::onClickSkip
                handlerOnClickSkipListener = (((mOnClickSkipListener == null) ? (mOnClickSkipListener = new OnClickListenerImpl()) : mOnClickSkipListener).setValue(handler));
                // read handler::onClickShowPass
                handlerOnClickShowPassListener = (((mOnClickShowPassListener == null) ? (mOnClickShowPassListener = new OnClickListenerImpl1()) : mOnClickShowPassListener).setValue(handler));
                // read handler::onClickLoginUser
                handlerOnClickLoginUserListener = (((mOnClickLoginUserListener == null) ? (mOnClickLoginUserListener = new OnClickListenerImpl2()) : mOnClickLoginUserListener).setValue(handler));
                // read handler::onClickSignUp
                handlerOnClickSignUpListener = (((mOnClickSignUpListener == null) ? (mOnClickSignUpListener = new OnClickListenerImpl3()) : mOnClickSignUpListener).setValue(handler));
                // read handler::onClickForgetPass
                handlerOnClickForgetPassListener = (((mOnClickForgetPassListener == null) ? (mOnClickForgetPassListener = new OnClickListenerImpl4()) : mOnClickForgetPassListener).setValue(handler));
                // read handler::onCheckHasRead
                handlerOnCheckHasReadListener = (((mOnCheckHasReadListener == null) ? (mOnCheckHasReadListener = new OnClickListenerImpl5()) : mOnCheckHasReadListener).setValue(handler));
                // read handler::onClickUserProtocol
                handlerOnClickUserProtocolListener = (((mOnClickUserProtocolListener == null) ? (mOnClickUserProtocolListener = new OnClickListenerImpl6()) : mOnClickUserProtocolListener).setValue(handler));
            }
        }
        // The same mask as above, so listeners are attached exactly when they were recomputed,
        // whether the results are listeners or null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairs views with handler methods. Slot 1 gets onClickSkip, ivPassShow gets
            // onClickShowPass, btnLogin gets onClickLoginUser, slot 4 gets onClickSignUp, slot 5
            // gets onClickForgetPass, the CheckBox at slot 6 gets onCheckHasRead and slot 7 gets
            // onClickUserProtocol. The CheckBox gets a click listener, not a checked-change
            // listener, so the handler hears each tap.
            this.mboundView1.setOnClickListener(handlerOnClickSkipListener);
            this.ivPassShow.setOnClickListener(handlerOnClickShowPassListener);
            this.btnLogin.setOnClickListener(handlerOnClickLoginUserListener);
            this.mboundView4.setOnClickListener(handlerOnClickSignUpListener);
            this.mboundView5.setOnClickListener(handlerOnClickForgetPassListener);
            this.mboundView6.setOnClickListener(handlerOnCheckHasReadListener);
            this.mboundView7.setOnClickListener(handlerOnClickUserProtocolListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The handler this listener forwards to. setValue replaces it on each pass that has a
         * non-null handler.
         */
        private LoginHandler value;
        /**
         * Stores the handler and returns this listener, or returns null when given null. The
         * result can therefore go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onClickSkip. The listener is only attached after setValue
         * received a non-null handler, so value is set by the time a click arrives.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onClickSkip(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onClickShowPass for the password icon.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LoginHandler value;
        public OnClickListenerImpl1 setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickShowPass(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickLoginUser for btnLogin.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LoginHandler value;
        public OnClickListenerImpl2 setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickLoginUser(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickSignUp.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private LoginHandler value;
        public OnClickListenerImpl3 setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickSignUp(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickForgetPass.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private LoginHandler value;
        public OnClickListenerImpl4 setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickForgetPass(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps on the CheckBox to onCheckHasRead.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private LoginHandler value;
        public OnClickListenerImpl5 setValue(LoginHandler value) {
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
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private LoginHandler value;
        public OnClickListenerImpl6 setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickUserProtocol(arg0);
        }
    }
    /**
     * Uses the default binding component and otherwise behaves like the four-argument form.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates and binds in one step, attaching to root only when attachToRoot is
     * true.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates and binds the result through
     * bind.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that shows the tag actually found when the view's tag is not the
     * layout/activity_login_0 marker, for example a view from another layout. Otherwise it builds
     * a new binding over the view.
     */
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
