/*
 * Binds one item_search_history row, whose root is itself a TextView, to a Search bean and shows
 * only its name. The inflate and bind methods create or check the row and pass it to the
 * constructor, which maps the single slot and clears its tag. setData and invalidateAll set bits
 * in a dirty-flag word under the object lock and request a rebind. executeBindings takes and
 * clears that word and writes the name when either bit is set, or null when the bean is null.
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
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.Search;

public class ItemSearchHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id lookups, mapBindings relies only on the root's tag to fill slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    private Search mData;
    /**
     * Bit 0 (value 1) marks a new data value and bit 1 (value 2) a full invalidation. The start
     * value -1 sets all bits, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is 1 because the root TextView is the only bound view.
        Object[] bindings = ItemSearchHistoryBinding.mapBindings(bindingComponent, root, 1, ItemSearchHistoryBinding.sIncludes, ItemSearchHistoryBinding.sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return ItemSearchHistoryBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ItemSearchHistoryBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_search_history, root, attachToRoot, bindingComponent);
    }

    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSearchHistoryBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return ItemSearchHistoryBinding.bind(inflater.inflate(R.layout.item_search_history,
                null, false), bindingComponent);
    }

    public static ItemSearchHistoryBinding bind(@NonNull View view) {
        return ItemSearchHistoryBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchHistoryBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, including an item_search
        // row, by throwing a RuntimeException.
        if (!"layout/item_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHistoryBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2; the mask in executeBindings still matches it.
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
            // Takes id 4 for data, as the item_search binding does; other ids return false.
            case 4:
                this.setData((Search) variable);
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

    public void setData(@Nullable Search Data) {
        // Null is allowed here; the next pass then writes null as the text.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public Search getData() {
        return this.mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setData made during this pass
            // schedules another pass instead of being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        cn.edu.tordario.campusbuspassenger.bean.Search data = mData;

        if ((dirtyFlags & 3) != 0) {


            // Only name is read; no other field of Search appears in this row.
            if (data != null) {
                // read data.name
                dataName = data.name;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // Example: a Search with name "bus" sets the root TextView's text to "bus" on the next
            // pass.
            TextViewBindingAdapter.setText(this.mboundView0, dataName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
