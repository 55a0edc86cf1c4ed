/*
 * Gives typed access to the cancel-call dialog's close image and its two buttons. The inflate
 * overloads reach either DataBindingUtil or bind. bind verifies the root tag, and the constructor
 * takes the three views out of the mapBindings array by slot. No data is bound, so the dirty-flag
 * methods only keep the base class's rebind cycle running and executeBindings just clears the
 * flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Binding for the dialog_cancel_call layout. It declares no variables; DialogCancelCall sets the
 * click listeners itself.
 */
public class DialogCancelCallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static and shared by all instances; it is filled once in the static block, so the slot
     * numbers are fixed for this layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_sure, 3);
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding reads as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogCancelCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the tagged root at 0 and the id-only views at 1 to 3.
        Object[] bindings = DialogCancelCallBinding.mapBindings(bindingComponent, root, 4, DialogCancelCallBinding.sIncludes, DialogCancelCallBinding.sViewsWithIds);
        // Each cast depends on the slot set in sViewsWithIds: iv_close at 1, btn_cancel at 2 and
        // btn_sure at 3.
        this.btnCancel = (Button) bindings[2];
        this.btnSure = (Button) bindings[3];
        this.ivClose = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served to find it and is cleared here.
        this.mboundView0.setTag(null);
        // Ties the root view to this binding so the binding can be recovered from the view.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static DialogCancelCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return DialogCancelCallBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCancelCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogCancelCallBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_cancel_call, root, attachToRoot, bindingComponent);
    }

    public static DialogCancelCallBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogCancelCallBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCancelCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // With a null parent and false, the inflated dialog content stays detached until the
        // caller attaches it.
        return DialogCancelCallBinding.bind(inflater.inflate(R.layout.dialog_cancel_call,
                null, false), bindingComponent);
    }

    public static DialogCancelCallBinding bind(@NonNull View view) {
        return DialogCancelCallBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCancelCallBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A view not tagged for dialog_cancel_call would not have the expected ids, so it is
        // rejected before any cast.
        if (!"layout/dialog_cancel_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCancelCallBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    /**
     * Nothing observable is registered, so every change notice is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped under the lock; the copy is never used, since no view takes a
        // bound value.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
