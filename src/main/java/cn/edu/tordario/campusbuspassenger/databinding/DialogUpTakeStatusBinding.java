/*
 * Binds the dialog_up_take_status layout to a DialogUpTakeStatus object named click by wiring its
 * two buttons to that object's takeFailed and takeSuccess methods. The inflate and bind entry
 * points pass the view tree to the constructor, which maps the root frame and both buttons into
 * slots. setClick and invalidateAll mark a shared dirty-flag word under the object lock and
 * request a rebind. executeBindings then takes the flags, reuses or creates one listener per
 * button, points each at the current click and sets them on the buttons. When click is null, both
 * buttons get a null listener.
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
import android.widget.FrameLayout;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpTakeStatus;

public class DialogUpTakeStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id; mapBindings fills all three slots from the
     * tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    private DialogUpTakeStatus mClick;
    // click callback listener.
    private DialogUpTakeStatusBinding.OnClickListenerImpl mClickTakeSuccessAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created lazily on the first non-null click and then kept. Later
     * passes only retarget them through setValue, so each button keeps the same listener instance
     * across rebinds.
     */
    private DialogUpTakeStatusBinding.OnClickListenerImpl1 mClickTakeFailedAndroidViewViewOnClickListener;
    /**
     * Bit 0 (value 1) marks click as changed and bit 1 (value 2) marks a full invalidation. The
     * start value -1 sets all bits, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogUpTakeStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the frame root, and 1 and 2 are the buttons that receive the failed
        // and success listeners.
        Object[] bindings = DialogUpTakeStatusBinding.mapBindings(bindingComponent, root, 3, DialogUpTakeStatusBinding.sIncludes, DialogUpTakeStatusBinding.sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static DialogUpTakeStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return DialogUpTakeStatusBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpTakeStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogUpTakeStatusBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_up_take_status, root, attachToRoot, bindingComponent);
    }

    public static DialogUpTakeStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogUpTakeStatusBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpTakeStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return DialogUpTakeStatusBinding.bind(inflater.inflate(R.layout.dialog_up_take_status,
                null, false), bindingComponent);
    }

    public static DialogUpTakeStatusBinding bind(@NonNull View view) {
        return DialogUpTakeStatusBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpTakeStatusBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string. A null or different tag throws before
        // any field is touched.
        if (!"layout/dialog_up_take_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpTakeStatusBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 2 drops a pending click bit. The mask 3 test in executeBindings
            // still matches, so the listeners are rebuilt from mClick.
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
        switch (variableId) {
            // Id 3 is the only variable this binding takes. A value that is not a
            // DialogUpTakeStatus fails the cast with a ClassCastException, and any other id
            // returns false.
            case 3:
                this.setClick((DialogUpTakeStatus) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always reports no change.
        return false;
    }

    public void setClick(@Nullable DialogUpTakeStatus Click) {
        // Setting click only marks bit 0 and requests a rebind. The buttons change on the next
        // executeBindings, not immediately.
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DialogUpTakeStatus getClick() {
        return this.mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock lets a setClick made during this pass
            // set a new bit and schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpTakeStatus click = mClick;
        android.view.View.OnClickListener clickTakeSuccessAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickTakeFailedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 3) != 0) {


            // When click is null, neither listener is created or retargeted, so both locals stay
            // null and both buttons' listeners are cleared. The stored listener objects keep their
            // old target but are no longer attached.
            if (click != null) {
                // read click::takeSuccess
                clickTakeSuccessAndroidViewViewOnClickListener = (((mClickTakeSuccessAndroidViewViewOnClickListener == null) ? (mClickTakeSuccessAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickTakeSuccessAndroidViewViewOnClickListener).setValue(click));
                // read click::takeFailed
                clickTakeFailedAndroidViewViewOnClickListener = (((mClickTakeFailedAndroidViewViewOnClickListener == null) ? (mClickTakeFailedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickTakeFailedAndroidViewViewOnClickListener).setValue(click));
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // The button in slot 1 calls takeFailed and the one in slot 2 calls takeSuccess;
            // swapping these two lines would swap the outcomes.
            this.mboundView1.setOnClickListener(clickTakeFailedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickTakeSuccessAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private DialogUpTakeStatus value;

        /**
         * Returns null for a null target, so the caller installs no listener. For a non-null
         * target it returns this, which lets the lazy creation and the retarget happen in one
         * expression.
         */
        public OnClickListenerImpl setValue(DialogUpTakeStatus value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings
            // attaches it only through setValue with a non-null click.
            this.value.takeSuccess(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private DialogUpTakeStatus value;

        /**
         * Works like OnClickListenerImpl but forwards to takeFailed. The null return again keeps a
         * listener off the button when there is no target.
         */
        public OnClickListenerImpl1 setValue(DialogUpTakeStatus value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.takeFailed(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
        flag mapping end*/
}
