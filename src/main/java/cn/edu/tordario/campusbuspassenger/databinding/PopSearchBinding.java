/*
 * Wraps the pop_search layout: it keeps a title and a content text view, an image view and the
 * root LinearLayout, all located in one mapBindings pass when the binding is constructed. The
 * inflate overloads reach the constructor either through DataBindingUtil or through bind, which
 * first checks that the root carries this layout's tag. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Binding for the pop_search layout, the info window of a search result. It declares no variables.
 */
public class PopSearchBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the slots mapBindings fills: search_pop_title to bindings[1], search_pop_content to
     * bindings[2] and iv_search_pop to bindings[3]. The slot order follows these puts, not the
     * order of the fields below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_pop_title, 1);
        sViewsWithIds.put(R.id.search_pop_content, 2);
        sViewsWithIds.put(R.id.iv_search_pop, 3);
    }

    /**
     * Public for outside code to fill; no method here writes to these views.
     */
    @NonNull
    public final ImageView ivSearchPop;
    @NonNull
    public final TextView searchPopContent;
    @NonNull
    public final TextView searchPopTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Initial -1L marks every bit dirty, so bindings count as pending right after construction.
     */
    private long mDirtyFlags = -1L;

    public PopSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the tagged root at 0 and the id-only views at 1 to 3.
        Object[] bindings = PopSearchBinding.mapBindings(bindingComponent, root, 4, PopSearchBinding.sIncludes, PopSearchBinding.sViewsWithIds);
        // Slot 3, as mapped in the static block above.
        this.ivSearchPop = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag so this view cannot be bound a second time through bind.
        this.mboundView0.setTag(null);
        this.searchPopContent = (TextView) bindings[2];
        this.searchPopTitle = (TextView) bindings[1];
        // Stores the binding on the root view so the library can retrieve it from the view.
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static PopSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the full overload.
        return PopSearchBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (PopSearchBinding) DataBindingUtil
                .inflate(inflater, R.layout.pop_search, root, attachToRoot, bindingComponent);
    }

    public static PopSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return PopSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no container layout params apply, and validates through
        // bind.
        return PopSearchBinding.bind(inflater.inflate(R.layout.pop_search,
                null, false), bindingComponent);
    }

    public static PopSearchBinding bind(@NonNull View view) {
        return PopSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopSearchBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/pop_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit.
            this.mDirtyFlags = 1;
        }
        // The rebind is queued to run later, not executed immediately.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock shared with invalidateAll; with nothing bound,
        // clearing them is the whole effect.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
