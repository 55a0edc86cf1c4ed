/*
 * Binds one item_news row to a News bean, copying its messageTitle, messageContent and
 * receivingDate into three TextViews. The entry points inflate or check the row, and the
 * constructor maps the root, the three text views and a plain view into five slots. setNews and
 * invalidateAll mark a dirty-flag word under the object lock and request a rebind. executeBindings
 * takes the flags and, if either bit is set, reads the three fields once and writes them, passing
 * null for each when news is null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.News;

public class ItemNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The plain view is found by its id and placed in slot 4; slots 0 to 3 come from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view, 4);
    }

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final View view;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    private News mNews;
    /**
     * Bit 0 (value 1) flags a new news value and bit 1 (value 2) a full invalidation. The start
     * value -1 has every bit set, so pending work is reported before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root layout, 1 the title, 2 the content, 3 the date and 4 the plain
        // view.
        Object[] bindings = ItemNewsBinding.mapBindings(bindingComponent, root, 5, ItemNewsBinding.sIncludes, ItemNewsBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        // This view is exposed to callers, but its tag is not cleared and executeBindings never
        // writes to it.
        this.view = (View) bindings[4];
        this.setRootTag(root);
        // runs the bindings for the first time.
        this.invalidateAll();
    }

    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return ItemNewsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ItemNewsBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_news, root, attachToRoot, bindingComponent);
    }

    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemNewsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return ItemNewsBinding.bind(inflater.inflate(R.layout.item_news,
                null, false), bindingComponent);
    }

    public static ItemNewsBinding bind(@NonNull View view) {
        return ItemNewsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag, null
        // included, throws a RuntimeException.
        if (!"layout/item_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Id 7 maps to news. Other ids return false, and a value of another type fails the
            // cast.
            case 7:
                this.setNews((News) variable);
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

    public void setNews(@Nullable News News) {
        // The bean is stored as given. Later edits to its fields are not observed and appear only
        // after another setNews or invalidateAll leads to executeBindings.
        this.mNews = News;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public News getNews() {
        return this.mNews;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setNews arriving mid-pass
            // sets a fresh bit and is picked up on a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        cn.edu.tordario.campusbuspassenger.bean.News news = mNews;
        java.lang.String newsMessageContent = null;
        java.lang.String newsMessageTitle = null;
        java.lang.String newsReceivingDate = null;

        if ((dirtyFlags & 3) != 0) {


            // When news is null, all three strings stay null and are still passed to the adapters,
            // so a reused row's text is replaced instead of keeping the previous item's values.
            if (news != null) {
                // read news.messageContent
                newsMessageContent = news.messageContent;
                // read news.messageTitle
                newsMessageTitle = news.messageTitle;
                // read news.receivingDate
                newsReceivingDate = news.receivingDate;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // Example: a News with title "A", content "B" and date "C" puts "A" in slot 1, "C" in
            // slot 3 and "B" in tvContent.
            TextViewBindingAdapter.setText(this.mboundView1, newsMessageTitle);
            TextViewBindingAdapter.setText(this.mboundView3, newsReceivingDate);
            TextViewBindingAdapter.setText(this.tvContent, newsMessageContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
        flag mapping end*/
}
