/*
 * Shows one News item in the four text views of the news-content layout. setNews stores the item,
 * marks it dirty and requests a rebind. executeBindings then reads the message title, content and
 * receiving date and writes them into the views, with the title going to two of them. A null News
 * leaves all three values null, and those nulls are still written to every view.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.News;

public class ActivityNewsContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all five slots come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private News mNews;
    /**
     * Bit 0x1 means the News changed and bit 0x2 means a full rebind; starting at -1 keeps the
     * binding pending until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView tvContent;
    private final TextView tvReceivingDate;
    private final TextView tvTitle;
    private final TextView tvTitleSecondary;

    public ActivityNewsContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root layout at 0 and the four text views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvContent.setTag(null);
        this.tvReceivingDate = (TextView) bindings[3];
        this.tvReceivingDate.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvTitleSecondary = (TextView) bindings[2];
        this.tvTitleSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone passes the 0x3 test in executeBindings, so the views are
            // filled even before any News is set.
            mDirtyFlags = 0x2L;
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
        // Only variable id 7 is accepted and cast to News; other ids are refused.
        boolean variableSet = true;
        switch (variableId) {
            case 7:
                setNews((News) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The News fields are read only in executeBindings, so later edits to the same instance show
     * up only after another rebind is requested.
     */
    public void setNews(News News) {
        this.mNews = News;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public News getNews() {
        return mNews;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setNews call during this pass
        // schedule a new pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsMessageContent = null;
        // Reading mNews once keeps all three values from the same item.
        cn.edu.tordario.campusbuspassenger.bean.News news = mNews;
        java.lang.String newsMessageTitle = null;
        java.lang.String newsReceivingDate = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null News the three strings stay null.
                if (news != null) {
                    // read news.messageContent
                    newsMessageContent = news.messageContent;
                    // read news.messageTitle
                    newsMessageTitle = news.messageTitle;
                    // read news.receivingDate
                    newsReceivingDate = news.receivingDate;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, newsMessageContent);
            TextViewBindingAdapter.setText(this.tvReceivingDate, newsReceivingDate);
            TextViewBindingAdapter.setText(this.tvTitle, newsMessageTitle);
            // The title is written twice, to the main and the secondary title view.
            TextViewBindingAdapter.setText(this.tvTitleSecondary, newsMessageTitle);
        }
    }
    public static ActivityNewsContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewsContentBinding>inflate(inflater, R.layout.activity_news_content, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewsContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_news_content, null, false), bindingComponent);
    }
    public static ActivityNewsContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not the activity_news_content layout tag fails with a
        // RuntimeException showing the tag it carries.
        if (!"layout/activity_news_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsContentBinding(bindingComponent, view);
    }
}
