/*
 * Connects three choices in the photo dialog's layout to the camera, gallery and cancel methods of
 * a DialogUpLog. setHandler, or setVariable with id 5, stores the handler, sets dirty bit 0x1,
 * notifies property 5 and schedules a rebind, while invalidateAll sets 0x2. On either bit,
 * executeBindings retargets one cached listener per choice at the current handler and installs
 * them on views 1, 2 and 3. With no handler, it installs null on all three. Listener objects are
 * made once, on the first pass that has a handler, and reused after that.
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
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpLog;

/**
 * Binding for the layout_up_log layout. Its three choices route their clicks to the DialogUpLog
 * held in handler: 1 camera, 2 gallery, 3 cancel.
 */
public class LayoutUpLogBinding extends ViewDataBinding {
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
    @NonNull
    private final TextView mboundView3;
    /**
     * Null until setHandler is called; while null, none of the three choices has a click listener.
     */
    private DialogUpLog mHandler;
    // handler callback listeners.
    private LayoutUpLogBinding.OnClickListenerImpl mHandlerCameraAndroidViewViewOnClickListener;
    /**
     * Gallery and cancel listeners follow the same rule as the camera one: built once, then only
     * retargeted.
     */
    private LayoutUpLogBinding.OnClickListenerImpl1 mHandlerGalleryAndroidViewViewOnClickListener;
    private LayoutUpLogBinding.OnClickListenerImpl2 mHandlerCancelAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public LayoutUpLogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0 and the three choices at 1 to 3, all found by their binding tags
        // since sViewsWithIds is null.
        Object[] bindings = LayoutUpLogBinding.mapBindings(bindingComponent, root, 4, LayoutUpLogBinding.sIncludes, LayoutUpLogBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view has its tag cleared after mapping; for the root this also means a
        // second bind on it fails the tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores the binding on the root, where DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static LayoutUpLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return LayoutUpLogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutUpLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (LayoutUpLogBinding) DataBindingUtil
                .inflate(inflater, R.layout.layout_up_log, root, attachToRoot, bindingComponent);
    }

    public static LayoutUpLogBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutUpLogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutUpLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout attributes are dropped until the view is
        // added somewhere.
        return LayoutUpLogBinding.bind(inflater.inflate(R.layout.layout_up_log,
                null, false), bindingComponent);
    }

    public static LayoutUpLogBinding bind(@NonNull View view) {
        return LayoutUpLogBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutUpLogBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/layout_up_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutUpLogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; executeBindings handles it like a handler change.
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
            // 5 is the id for handler.
            case 5:
                // The cast throws ClassCastException if a non-null object of another type is
                // passed for id 5.
                this.setHandler((DialogUpLog) variable);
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

    public void setHandler(@Nullable DialogUpLog Handler) {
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
    public DialogUpLog getHandler() {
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
        cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpLog handler = mHandler;
        android.view.View.OnClickListener handlerCameraAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerGalleryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerCancelAndroidViewViewOnClickListener = null;

        // Mask 3 takes either bit: after setHandler the flags are 0x1 and 0x1 & 3 = 1, after
        // invalidateAll they are 0x2 and 0x2 & 3 = 2.
        if ((dirtyFlags & 3) != 0) {


            // With a null handler all three locals stay null; the cached listeners keep their old
            // handler but are not attached.
            if (handler != null) {
                // read handler::camera
                handlerCameraAndroidViewViewOnClickListener = (((mHandlerCameraAndroidViewViewOnClickListener == null) ? (mHandlerCameraAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerCameraAndroidViewViewOnClickListener).setValue(handler));
                // read handler::gallery
                handlerGalleryAndroidViewViewOnClickListener = (((mHandlerGalleryAndroidViewViewOnClickListener == null) ? (mHandlerGalleryAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerGalleryAndroidViewViewOnClickListener).setValue(handler));
                // read handler::cancel
                handlerCancelAndroidViewViewOnClickListener = (((mHandlerCancelAndroidViewViewOnClickListener == null) ? (mHandlerCancelAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerCancelAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // Same condition as the block above, so a cleared handler installs null on all three
        // choices and removes the earlier listeners.
        if ((dirtyFlags & 3) != 0) {

            // View 1 gets camera, 2 gallery and 3 cancel; this order has to match the layout's
            // order of choices.
            this.mboundView1.setOnClickListener(handlerCameraAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerGalleryAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerCancelAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * onClick uses this without a check; executeBindings attaches the listener only after
         * setValue returned it for a non-null handler.
         */
        private DialogUpLog value;

        public OnClickListenerImpl setValue(DialogUpLog value) {
            this.value = value;
            // Null in, null out, so a missing handler leads to no listener on the view rather than
            // one that calls through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's camera method.
            this.value.camera(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private DialogUpLog value;

        public OnClickListenerImpl1 setValue(DialogUpLog value) {
            this.value = value;
            // Same null rule as the camera listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's gallery method.
            this.value.gallery(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private DialogUpLog value;

        public OnClickListenerImpl2 setValue(DialogUpLog value) {
            this.value = value;
            // Same null rule as the camera listener.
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
