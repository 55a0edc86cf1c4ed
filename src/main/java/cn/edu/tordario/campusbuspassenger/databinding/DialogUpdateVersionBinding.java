/*
 * Shows a Version's number and update content in two TextViews and rewrites them whenever the
 * Version is replaced or the binding is invalidated. Callers set the Version through setData or
 * through setVariable with id 4. Either path ORs bit 0x1 into mDirtyFlags, notifies property 4 and
 * schedules a rebind, while invalidateAll resets the flags to 0x2. executeBindings takes and
 * clears the flags under the lock, reads both fields when either bit is set and writes them to the
 * views; a null Version writes null to both. The button is exposed to callers and is never touched
 * by a rebind.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.Version;

/**
 * Binding for the dialog_update_version layout. It shows a Version's number and update content;
 * the button is only looked up by id.
 */
public class DialogUpdateVersionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the button in slot 3 of the array mapBindings fills; the root and the two TextViews
        // are found by their binding tags in slots 0 to 2, which is why 4 slots are requested.
        sViewsWithIds.put(R.id.btn_sure, 3);
    }

    @NonNull
    public final Button btnSure;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * The Version last passed to setData; may be null, and is read only inside executeBindings.
     */
    private Version mData;
    private long mDirtyFlags = -1L;

    public DialogUpdateVersionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 and 2 are the version number and the update content; slot 3 is the button.
        Object[] bindings = DialogUpdateVersionBinding.mapBindings(bindingComponent, root, 4, DialogUpdateVersionBinding.sIncludes, DialogUpdateVersionBinding.sViewsWithIds);
        this.btnSure = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return DialogUpdateVersionBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (DialogUpdateVersionBinding) DataBindingUtil
                .inflate(inflater, R.layout.dialog_update_version, root, attachToRoot, bindingComponent);
    }

    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogUpdateVersionBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return DialogUpdateVersionBinding.bind(inflater.inflate(R.layout.dialog_update_version,
                null, false), bindingComponent);
    }

    public static DialogUpdateVersionBinding bind(@NonNull View view) {
        return DialogUpdateVersionBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateVersionBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/dialog_update_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateVersionBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. Assigning instead of OR-ing drops a pending 0x1,
            // which loses nothing because mask 3 in executeBindings rewrites both views for either
            // bit.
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
        // Stays true only for id 4, so the caller learns whether this binding took the variable.
        boolean variableSet = true;
        switch (variableId) {
            // 4 is the id for data.
            case 4:
                // The cast throws ClassCastException if a non-null object of another type is
                // passed for id 4.
                this.setData((Version) variable);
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

    public void setData(@Nullable Version Data) {
        // Stored outside the lock; only the dirty bit is guarded.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that property 4, the same id setVariable accepts, has
        // changed.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public Version getData() {
        return this.mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the flags are cleared inside the lock, a setData that lands during this pass
            // sets 0x1 afresh and leads to another rebind instead of being lost.
            this.mDirtyFlags = 0;
        }
        java.lang.String dataVersionNumber = null;
        java.lang.String dataUpdateContent = null;
        cn.edu.tordario.campusbuspassenger.bean.Version data = mData;

        // Mask 3 covers both bits: after setData the flags are 0x1 and 0x1 & 3 = 1, after
        // invalidateAll they are 0x2 and 0x2 & 3 = 2, so either event reads the fields.
        if ((dirtyFlags & 3) != 0) {


            // With a null Version both strings stay null and both views are given null text.
            if (data != null) {
                // read data.versionNumber
                dataVersionNumber = data.versionNumber;
                // read data.updateContent
                dataUpdateContent = data.updateContent;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // Both views are written whenever either bit is set. No field of Version is observed
            // (onFieldChange returns false), so a change to a field of the same Version appears
            // only after setData or invalidateAll.
            TextViewBindingAdapter.setText(this.mboundView1, dataVersionNumber);
            TextViewBindingAdapter.setText(this.mboundView2, dataUpdateContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
