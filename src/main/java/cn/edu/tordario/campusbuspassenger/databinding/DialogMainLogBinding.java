/*
 * Wires the two buttons of the dialog_main_log layout to a DialogLog handler. The handler arrives
 * through setHandler, or through setVariable with id 5, and either path sets dirty bit 0x1 and
 * asks for a rebind. executeBindings then reuses or creates one listener per button, points each
 * at the current handler and installs them, so each click goes to the matching handler method. A
 * null handler leaves both buttons with no listener.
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
import android.widget.LinearLayout;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLog;

/**
 * Binding for the dialog_main_log layout. Its two buttons route their clicks to the DialogLog
 * held in handler: button 1 cancels, button 2 opens the login screen.
 */
public class DialogMainLogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found by binding tags, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    /**
     * The handler the listeners forward to; replacing it changes clicks only after the next
     * executeBindings passes it to the listeners.
     */
    private DialogLog mHandler;
    // handler callback listeners.
    private DialogMainLogBinding.OnClickListenerImpl mHandlerCancelAndroidViewViewOnClickListener;
    /**
     * Kept across rebinds, so a new handler is set on the same listener object rather than a new
     * one being made on every pass.
     */
    private DialogMainLogBinding.OnClickListenerImpl1 mHandlerLoginAndroidViewViewOnClickListener;
    /**
     * -1 sets both bits, so the first executeBindings runs the listener step even before any
     * handler is set.
     */
    private long mDirtyFlags = -1L;

    public DialogMainLogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two tagged buttons at 1 and 2; nothing is looked up
        // by id.
        Object[] bindings = DialogMainLogBinding.mapBindings(bindingComponent, root, 3, DialogMainLogBinding.sIncludes, DialogMainLogBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is mapped; the same happens to both
        // buttons below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static DialogMainLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return DialogMainLogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMainLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogMainLogBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_main_log, root, attachToRoot, bindingComponent);
    }

    public static DialogMainLogBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogMainLogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMainLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return DialogMainLogBinding.bind(inflater.inflate(R.layout.dialog_main_log,
                null, false), bindingComponent);
    }

    public static DialogMainLogBinding bind(@NonNull View view) {
        return DialogMainLogBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMainLogBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/dialog_main_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMainLogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit with no variable behind it. executeBindings tests the mask 3, and 2 &
            // 3 is nonzero, so this bit alone makes both listeners be set again.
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
        // Starts true and turns false for any id other than the handler's, so the caller can tell
        // whether the id belonged to this binding.
        boolean variableSet = true;
        switch (variableId) {
            // 5 is the id for handler.
            case 5:
                // The cast throws ClassCastException if the object is not a DialogLog.
                this.setHandler((DialogLog) variable);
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

    public void setHandler(@Nullable DialogLog Handler) {
        // Stored before the bit is set, so the rebind that follows reads the new handler.
        this.mHandler = Handler;
        synchronized (this) {
            // OR keeps any bits already pending, such as 0x2 from invalidateAll.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that property 5 changed.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public DialogLog getHandler() {
        return this.mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so both listeners get the same handler during this pass.
        cn.edu.tordario.campusbuspassenger.viewUtil.DialogLog handler = mHandler;
        android.view.View.OnClickListener handlerCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerLoginAndroidViewViewOnClickListener = null;

        // Example: after setHandler alone the flags are 0x1, and 0x1 & 3 is nonzero, so the
        // listeners are refreshed; after invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 3) != 0) {


            // With a null handler both local listeners stay null.
            if (handler != null) {
                // read handler::cancel
                handlerCancelAndroidViewViewOnClickListener = (((mHandlerCancelAndroidViewViewOnClickListener == null) ? (mHandlerCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerCancelAndroidViewViewOnClickListener).setValue(handler));
                // read handler::login
                handlerLoginAndroidViewViewOnClickListener = (((mHandlerLoginAndroidViewViewOnClickListener == null) ? (mHandlerLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerLoginAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // Uses the same mask as above, so a pass with a null handler installs null and removes any
        // earlier listeners from both buttons.
        if ((dirtyFlags & 3) != 0) {

            this.mboundView1.setOnClickListener(handlerCancelAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerLoginAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private DialogLog value;

        /**
         * Returns null for a null value, so the caller installs no listener rather than one whose
         * click would dereference null.
         */
        public OnClickListenerImpl setValue(DialogLog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Through executeBindings this listener is only installed when setValue got a non-null
            // handler, so value is set when a click arrives.
            this.value.cancel(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private DialogLog value;

        /**
         * Applies the same null rule as the cancel listener.
         */
        public OnClickListenerImpl1 setValue(DialogLog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's login method.
            this.value.login(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
        flag mapping end*/
}
