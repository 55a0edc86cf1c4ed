/*
 * Gives typed access to the pop dialog's message field, send button and progress bar. bind checks
 * the root tag, and the constructor copies the views out of the mapBindings array by their fixed
 * slots, then marks the binding dirty. The inflate overloads lead into DataBindingUtil or bind.
 * Nothing is bound to data, so executeBindings only clears the dirty flags.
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
import android.widget.ProgressBar;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Binding for the dialog_pop_main layout. It declares no variables; DialogSendPop drives the views.
 */
public class DialogPopMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for the id-mapped views: et_pop_msg at 1, btn_send_pop at 2 and pop_progress at 3. The
     * constructor's array indexes must match these.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_pop_msg, 1);
        sViewsWithIds.put(R.id.btn_send_pop, 2);
        sViewsWithIds.put(R.id.pop_progress, 3);
    }

    @NonNull
    public final Button btnSendPop;
    @NonNull
    public final EditText etPopMsg;
    @NonNull
    public final ProgressBar popProgress;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit starts set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogPopMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the tagged root at 0 and the id-only views at 1 to 3.
        Object[] bindings = DialogPopMainBinding.mapBindings(bindingComponent, root, 4, DialogPopMainBinding.sIncludes, DialogPopMainBinding.sViewsWithIds);
        // The casts follow the slots above; a layout where these ids name other view types fails
        // here with ClassCastException.
        this.btnSendPop = (Button) bindings[2];
        this.etPopMsg = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag after it has been used to find the view.
        this.mboundView0.setTag(null);
        this.popProgress = (ProgressBar) bindings[3];
        // Attaches this binding to the root so it can be looked up from the view.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static DialogPopMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return DialogPopMainBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPopMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogPopMainBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_pop_main, root, attachToRoot, bindingComponent);
    }

    public static DialogPopMainBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogPopMainBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPopMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // With a null parent and false, the inflated tree stays detached for the caller to place.
        return DialogPopMainBinding.bind(inflater.inflate(R.layout.dialog_pop_main,
                null, false), bindingComponent);
    }

    public static DialogPopMainBinding bind(@NonNull View view) {
        return DialogPopMainBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPopMainBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root tagged for dialog_pop_main carries the ids the constructor reads; others are
        // refused with an unchecked exception.
        if (!"layout/dialog_pop_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPopMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings reports true.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the flags are reset.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped under the lock; the copy goes unused because no view takes bound
        // values.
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
