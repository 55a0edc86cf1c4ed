/*
 * Shows the account from a UserLoginBean in one text view and routes clicks on seven tagged views
 * to matching methods of a UserCenterHandler; an image and the name, sex and signature text views
 * are exposed as public fields for direct use. setUserLog raises dirty bit 0x1, setHandler raises
 * 0x2 and invalidateAll sets 0x4. executeBindings tests mask 0x5 to decide whether to rewrite the
 * account text and mask 0x6 to decide whether to reinstall the listeners. Each listener is a small
 * static class that holds the handler; it is created on first use and reused afterwards.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.viewModel.UserCenterHandler;

/**
 * Binds activity_user_center to a UserLoginBean, whose account is shown, and to a
 * UserCenterHandler, which takes the clicks of seven views.
 */
public class ActivityUserCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * These views are found by id through sViewsWithIds and are never written by this class, so
     * callers fill them directly.
     */
    public final ImageView ivUserLog;
    public final TextView tvName;
    public final TextView tvSex;
    public final TextView tvSignature;
    /**
     * This binding reads only its userAccount field.
     */
    private UserLoginBean mUserLog;
    private UserCenterHandler mHandler;
    /**
     * There is one cached listener per handler method; each is created the first time a non-null
     * handler is bound and is reused on later passes.
     */
    private OnClickListenerImpl mBackListener;
    private OnClickListenerImpl1 mChangeLogListener;
    private OnClickListenerImpl2 mNameListener;
    private OnClickListenerImpl3 mSexListener;
    private OnClickListenerImpl4 mSignatureListener;
    private OnClickListenerImpl5 mChangePassListener;
    private OnClickListenerImpl6 mExitLogListener;
    /**
     * All bits are set at start so the binding reports pending work; the constructor's
     * invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    /**
     * Of the tagged views mboundView1 to mboundView8, number 6 shows the account text and the
     * other seven receive click listeners.
     */
    private final TextView mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final Button mboundView8;

    static {
        sViewsWithIds.put(R.id.iv_user_log, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_sex, 11);
        // Slots 9 to 12 follow the root in slot 0 and the eight tagged views, which is why
        // mapBindings is asked for 13 slots.
        sViewsWithIds.put(R.id.tv_signature, 12);
    }

    public ActivityUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivUserLog = (ImageView) bindings[9];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.tvName = (TextView) bindings[10];
        this.tvSex = (TextView) bindings[11];
        this.tvSignature = (TextView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, 0x5 and 0x6, so a full refresh rewrites the account text
            // and reapplies every listener.
            mDirtyFlags = 0x4L;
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
            // Id 8 selects the bean and id 5 the handler, and any other id returns false; an
            // object of the wrong type throws ClassCastException from the cast.
            case 8:
                setUserLog((UserLoginBean) variable);
                break;
            case 5:
                setHandler((UserCenterHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUserLog(UserLoginBean userLog) {
        this.mUserLog = userLog;
        synchronized (this) {
            // Only 0x1 is raised, so the next pass updates only the text: 0x1 & 0x6 is 0, which
            // leaves the listeners untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public UserLoginBean getUserLog() {
        return mUserLog;
    }

    public void setHandler(UserCenterHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Only 0x2 is raised; 0x2 & 0x5 is 0, so the account text is not rewritten when only
            // the handler changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public UserCenterHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; a setter called during the pass raises a new
        // bit that the next pass picks up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLoginBean userLog = mUserLog;
        UserCenterHandler handler = mHandler;
        // These locals stay null when the bean or the handler is null, so the writes below clear
        // the text or remove the listeners instead of keeping stale ones.
        String userLogUserAccount = null;
        View.OnClickListener handlerBackListener = null;
        View.OnClickListener handlerChangeLogListener = null;
        View.OnClickListener handlerNameListener = null;
        View.OnClickListener handlerSexListener = null;
        View.OnClickListener handlerSignatureListener = null;
        View.OnClickListener handlerChangePassListener = null;
        View.OnClickListener handlerExitLogListener = null;

        // Example: after setUserLog alone the flags are 0x1, and 0x1 & 0x5 = 1, so the account is
        // read here.
        if ((dirtyFlags & 0x5L) != 0) {
            if (userLog != null) {
                // read userLog.userAccount
                userLogUserAccount = userLog.userAccount;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Each setValue call points the cached listener at the current handler, and because
            // the handler is non-null it returns that listener.
            if (handler != null) {
                // read handler::back
                handlerBackListener = (((mBackListener == null) ? (mBackListener = new OnClickListenerImpl()) : mBackListener).setValue(handler));
                // read handler::changeLog
                handlerChangeLogListener = (((mChangeLogListener == null) ? (mChangeLogListener = new OnClickListenerImpl1()) : mChangeLogListener).setValue(handler));
                // read handler::name
                handlerNameListener = (((mNameListener == null) ? (mNameListener = new OnClickListenerImpl2()) : mNameListener).setValue(handler));
                // read handler::sex
                handlerSexListener = (((mSexListener == null) ? (mSexListener = new OnClickListenerImpl3()) : mSexListener).setValue(handler));
                // read handler::signature
                handlerSignatureListener = (((mSignatureListener == null) ? (mSignatureListener = new OnClickListenerImpl4()) : mSignatureListener).setValue(handler));
                // read handler::changePass
                handlerChangePassListener = (((mChangePassListener == null) ? (mChangePassListener = new OnClickListenerImpl5()) : mChangePassListener).setValue(handler));
                // read handler::exitLog
                handlerExitLogListener = (((mExitLogListener == null) ? (mExitLogListener = new OnClickListenerImpl6()) : mExitLogListener).setValue(handler));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // mboundView6 is left out of this group because it displays the account instead of
            // taking a click.
            this.mboundView1.setOnClickListener(handlerBackListener);
            this.mboundView2.setOnClickListener(handlerChangeLogListener);
            this.mboundView3.setOnClickListener(handlerNameListener);
            this.mboundView4.setOnClickListener(handlerSexListener);
            this.mboundView5.setOnClickListener(handlerSignatureListener);
            this.mboundView7.setOnClickListener(handlerChangePassListener);
            this.mboundView8.setOnClickListener(handlerExitLogListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null account, from a null bean or an unset field, passes null, and the TextView
            // shows no text.
            TextViewBindingAdapter.setText(this.mboundView6, userLogUserAccount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl setValue(UserCenterHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener
            // and clear the view's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls the handler stored at the last binding pass, which can differ from mHandler
            // while a setHandler change is still waiting for its rebind.
            this.value.back(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl1 setValue(UserCenterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to changeLog, with the same lifecycle as the back listener.
            this.value.changeLog(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl2 setValue(UserCenterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to name on the handler from the last pass.
            this.value.name(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl3 setValue(UserCenterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to sex on the handler from the last pass.
            this.value.sex(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl4 setValue(UserCenterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to signature on the handler from the last pass.
            this.value.signature(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl5 setValue(UserCenterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to changePass on the handler from the last pass.
            this.value.changePass(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private UserCenterHandler value;
        public OnClickListenerImpl6 setValue(UserCenterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to exitLog; its button is mboundView8.
            this.value.exitLog(arg0);
        }
    }
    public static ActivityUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout, attaches it to root only when attachToRoot
        // is true, and returns the typed binding.
        return DataBindingUtil.<ActivityUserCenterBinding>inflate(inflater, R.layout.activity_user_center, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the layout tag check runs before
        // construction.
        return bind(inflater.inflate(R.layout.activity_user_center, null, false), bindingComponent);
    }
    public static ActivityUserCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_user_center layout tag, including an
        // untagged view, with a RuntimeException naming the tag it found.
        if (!"layout/activity_user_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserCenterBinding(bindingComponent, view);
    }
}
