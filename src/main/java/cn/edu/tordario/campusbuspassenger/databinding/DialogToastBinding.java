/*
 * Binds the dialog_toast layout to one nullable String, msg, and shows it in the title TextView.
 * The static inflate and bind methods create or check the view tree and pass it to the
 * constructor, which maps the views into slots and schedules a first pass. setMsg and
 * invalidateAll set bits in a shared dirty-flag word under the object lock and request a rebind.
 * executeBindings later takes and clears that word and writes the text only when either bit is
 * set.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

public class DialogToastBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the image view, looked up by its id, into binding slot 2; mapBindings fills the other
     * slots from the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_dialog_toast, 2);
    }

    @NonNull
    public final ImageView ivDialogToast;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final FrameLayout mboundView0;
    private String mMsg;
    /**
     * Bit 0 (value 1) marks msg as changed and bit 1 (value 2) marks a full invalidation. The
     * start value -1 sets every bit, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogToastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 sizes the array for slots 0 to 2: the root frame, the title text and the
        // image.
        Object[] bindings = DialogToastBinding.mapBindings(bindingComponent, root, 3, DialogToastBinding.sIncludes, DialogToastBinding.sViewsWithIds);
        this.ivDialogToast = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags are cleared once mapBindings has found these views. The image view keeps its tag
        // because it was located by id, not by tag.
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the new tree is added to
     * root.
     */
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return DialogToastBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogToastBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_toast, root, attachToRoot, bindingComponent);
    }

    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogToastBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach gives a detached tree, which bind then checks
        // and wraps.
        return DialogToastBinding.bind(inflater.inflate(R.layout.dialog_toast,
                null, false), bindingComponent);
    }

    public static DialogToastBinding bind(@NonNull View view) {
        return DialogToastBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogToastBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker string is accepted. Because equals is
        // called on the literal, a null tag also fails the check and throws a RuntimeException
        // rather than a NullPointerException.
        if (!"layout/dialog_toast_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogToastBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the flags instead of ORing them, so a pending msg bit is
            // cleared. The mask 3 test still matches 2, so the title is rewritten from mMsg
            // anyway.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setMsg or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 6 is the only one accepted, as msg. A non-String value fails the cast with a
        // ClassCastException, and any other id returns false without touching state.
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                this.setMsg((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no field change can trigger a rebind.
        return false;
    }

    public void setMsg(@Nullable String Msg) {
        // mMsg is written outside the lock; only the flag update is synchronized. Example:
        // setMsg("x") on clean flags turns them from 0 to 1, notifies id 6 and schedules a rebind.
        this.mMsg = Msg;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getMsg() {
        return this.mMsg;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setMsg arriving during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String msgTvTitle = null;

        msgTvTitle = mMsg;

        // After setMsg the word is 1 and after invalidateAll it is 2; both 1 & 3 and 2 & 3 are
        // non-zero, so the title is set. When the word is 0, nothing is written.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, msgTvTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
        flag mapping end*/
}
