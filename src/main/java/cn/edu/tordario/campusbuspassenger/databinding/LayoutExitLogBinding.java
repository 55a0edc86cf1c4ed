/*
 * Connects two choices in the exit dialog's layout to the exit and cancel methods of a
 * DialogExitLog. setHandler, or setVariable with id 5, stores the handler, sets dirty bit 0x1,
 * notifies property 5 and schedules a rebind, while invalidateAll sets 0x2. On either bit,
 * executeBindings points one cached listener of each kind at the handler and installs them on
 * views 1 and 2. When there is no handler it installs null on both instead. Each listener object
 * is created on first use and reused afterwards, so a new handler only retargets it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogExitLog;

/**
 * Binding for the layout_exit_log layout. Its two choices route their clicks to the DialogExitLog
 * held in handler.
 */
public class LayoutExitLogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Null until setHandler is called; while null, neither choice has a click listener.
     */
    private DialogExitLog mHandler;
    // handler callback listener.
    private LayoutExitLogBinding.OnClickListenerImpl mHandlerExitAndroidViewViewOnClickListener;
    /**
     * Like the exit listener, created on the first pass with a handler and kept for the life of
     * the binding.
     */
    private LayoutExitLogBinding.OnClickListenerImpl1 mHandlerCancelAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public LayoutExitLogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root and the two choices at 1 (exit) and 2 (cancel).
        Object[] bindings = LayoutExitLogBinding.mapBindings(bindingComponent, root, 3, LayoutExitLogBinding.sIncludes, LayoutExitLogBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The choices had binding tags too, and each is cleared once the view is in its field.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static LayoutExitLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return LayoutExitLogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutExitLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (LayoutExitLogBinding) DataBindingUtil
                .inflate(inflater, R.layout.layout_exit_log, root, attachToRoot, bindingComponent);
    }

    public static LayoutExitLogBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutExitLogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutExitLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return LayoutExitLogBinding.bind(inflater.inflate(R.layout.layout_exit_log,
                null, false), bindingComponent);
    }

    public static LayoutExitLogBinding bind(@NonNull View view) {
        return LayoutExitLogBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutExitLogBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/layout_exit_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutExitLogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; executeBindings treats it the same as a handler
            // change.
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
        // Stays true only for id 5, so the caller learns whether this binding took the variable.
        boolean variableSet = true;
        switch (variableId) {
            // 5 is the id for handler. Other ids return false.
            case 5:
                // The cast throws ClassCastException if a non-null object of another type is
                // passed for id 5.
                this.setHandler((DialogExitLog) variable);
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

    public void setHandler(@Nullable DialogExitLog Handler) {
        // Stored outside the lock; only the flag update is synchronized.
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that property 5 has changed.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public DialogExitLog getHandler() {
        return this.mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the flags are cleared inside the lock, a setHandler during this pass sets
            // 0x1 again and schedules another pass.
            this.mDirtyFlags = 0;
        }
        cn.edu.tordario.campusbuspassenger.viewUtil.DialogExitLog handler = mHandler;
        android.view.View.OnClickListener handlerExitAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerCancelAndroidViewViewOnClickListener = null;

        // Mask 3 takes either bit: 0x1 & 3 = 1 after setHandler, 0x2 & 3 = 2 after invalidateAll.
        if ((dirtyFlags & 3) != 0) {


            // With a null handler both locals stay null; the cached listeners keep whatever
            // handler they last held, but neither is attached.
            if (handler != null) {
                // read handler::exit
                handlerExitAndroidViewViewOnClickListener = (((mHandlerExitAndroidViewViewOnClickListener == null) ? (mHandlerExitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerExitAndroidViewViewOnClickListener).setValue(handler));
                // read handler::cancel
                handlerCancelAndroidViewViewOnClickListener = (((mHandlerCancelAndroidViewViewOnClickListener == null) ? (mHandlerCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerCancelAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // Same condition as the block above, so clearing the handler installs null listeners and
        // detaches the earlier ones.
        if ((dirtyFlags & 3) != 0) {

            this.mboundView1.setOnClickListener(handlerExitAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerCancelAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * onClick uses this without a check; executeBindings attaches the listener only after
         * setValue returned it for a non-null handler.
         */
        private DialogExitLog value;

        public OnClickListenerImpl setValue(DialogExitLog value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all rather
            // than one that would call through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's exit method.
            this.value.exit(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private DialogExitLog value;

        public OnClickListenerImpl1 setValue(DialogExitLog value) {
            this.value = value;
            // Same rule as the exit listener: null in, null out, so no listener is installed for a
            // missing handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's cancel method.
            this.value.cancel(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
        flag mapping end*/
}
