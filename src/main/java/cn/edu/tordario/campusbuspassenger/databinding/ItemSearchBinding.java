/*
 * Binds one item_search row to a Search bean, showing its name and content in two TextViews inside
 * a LinearLayout root. The inflate and bind methods produce or verify the row and pass it to the
 * constructor, which maps three slots and clears their tags. setData and invalidateAll share a
 * dirty-flag word guarded by the object lock and request a rebind. executeBindings snapshots and
 * clears that word and, when either bit is set, writes name and then content, using null for both
 * when the bean is null.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.Search;

public class ItemSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id; every slot comes from a tagged view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private Search mData;
    /**
     * Bit 0 (value 1) means data changed and bit 1 (value 2) means a full invalidation. The start
     * value -1 has all bits set.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the LinearLayout, 1 the name text and 2 the content text.
        Object[] bindings = ItemSearchBinding.mapBindings(bindingComponent, root, 3, ItemSearchBinding.sIncludes, ItemSearchBinding.sViewsWithIds);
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

    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return ItemSearchBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ItemSearchBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_search, root, attachToRoot, bindingComponent);
    }

    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates a detached row, and bind then checks its tag before wrapping it.
        return ItemSearchBinding.bind(inflater.inflate(R.layout.item_search,
                null, false), bindingComponent);
    }

    public static ItemSearchBinding bind(@NonNull View view) {
        return ItemSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A null tag does not cause a NullPointerException because equals is called on the
        // literal, but it still fails the check and throws.
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, so the next pass rewrites both texts from mData
            // regardless of what was pending.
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
            // Id 4 is the only id that sets data. The search history binding uses the same id, so
            // setVariable(4, search) works for either layout.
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
        // Setting data only schedules work; the TextViews change when executeBindings runs.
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
            // Reading and zeroing the flags together keeps a setData that arrives during the pass
            // from being lost; it sets a new bit and requests another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String dataContent = null;
        java.lang.String dataName = null;
        cn.edu.tordario.campusbuspassenger.bean.Search data = mData;

        if ((dirtyFlags & 3) != 0) {


            // Example: data with name "N" and content "C" puts "N" in slot 1 and "C" in slot 2.
            // With null data, null is passed to both.
            if (data != null) {
                // read data.content
                dataContent = data.content;
                // read data.name
                dataName = data.name;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataName);
            TextViewBindingAdapter.setText(this.mboundView2, dataContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
