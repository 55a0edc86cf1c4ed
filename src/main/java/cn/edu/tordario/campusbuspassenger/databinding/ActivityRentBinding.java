/*
 * Gives typed access to the views of the rent layout without binding any data to them. The
 * constructor maps nine slots: the root layout at 0 and eight input views found by id at 1 to 8.
 * The inputs are exposed as public fields for the caller to read and wire up. There are no
 * variables: setVariable refuses every id and executeBindings only clears the dirty flag, so a
 * rebind changes nothing on screen.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

public class ActivityRentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the eight views is found by id and given the slot that the constructor reads back;
     * the slot numbers and the casts below must stay in step.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSure;
    public final EditText etPeople;
    public final EditText etPhone;
    public final EditText etRealName;
    public final EditText etRentExplain;
    public final EditText etRentStart;
    public final EditText etRentTerminal;
    /**
     * Only bit 0x1 is used, for the full rebind requested by invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView tvSelectRentTime;

    static {
        sViewsWithIds.put(R.id.et_real_name, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.tv_select_rent_time, 3);
        sViewsWithIds.put(R.id.et_people, 4);
        sViewsWithIds.put(R.id.et_rent_start, 5);
        sViewsWithIds.put(R.id.et_rent_terminal, 6);
        sViewsWithIds.put(R.id.et_rent_explain, 7);
        sViewsWithIds.put(R.id.btn_sure, 8);
    }

    public ActivityRentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, so the highest id-mapped slot, 8, fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[8];
        this.etPeople = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[2];
        this.etRealName = (EditText) bindings[1];
        this.etRentExplain = (EditText) bindings[7];
        this.etRentStart = (EditText) bindings[5];
        this.etRentTerminal = (EditText) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is located by tag, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        this.tvSelectRentTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit makes hasPendingBindings report true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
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
        // No variables exist, so every id is refused and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityRentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout is attached to root only when attachToRoot is true.
     */
    public static ActivityRentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRentBinding>inflate(inflater, R.layout.activity_rent, root, attachToRoot, bindingComponent);
    }
    public static ActivityRentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_rent, null, false), bindingComponent);
    }
    public static ActivityRentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the activity_rent layout tag fails with a RuntimeException showing the
        // tag it carries.
        if (!"layout/activity_rent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRentBinding(bindingComponent, view);
    }
}
