/*
 * Shows a paged news list in a RecyclerView, fetching pages through a Retrofit service with RxJava
 * and appending only unseen items to one shared list that the adapter displays. The first page
 * loads in onCreate, and scrolling up past the last item requests the next page, guarded by
 * isLoadMore so only one scroll-triggered load runs at a time. Tapping an item marks it read and
 * opens NewsContentActivity with the News passed as a Serializable extra.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.adapter.AdapterNews;
import cn.edu.tordario.campusbuspassenger.api.GetNews;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.News;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityNewsBinding;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsActivity extends BaseActivity {
    private ActivityNewsBinding binding;
    private AdapterNews adapterNews;
    /**
     * Single backing list shared with the adapter; fetches append to it in place and never replace
     * it, so adapter notifications keep pointing at the same data.
     */
    private ArrayList<News> newses; //新闻数据
    /**
     * Page number sent with each request; raised before a load-more fetch and lowered again if
     * that fetch fails or there is no network, so a retry asks for the same page.
     */
    private int page=1;
    private GetNews getNews;
    /**
     * True while a scroll-triggered page load is pending; blocks further scroll triggers until the
     * response or error clears it.
     */
    private boolean isLoadMore=false;
    private LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_news);
        newses=new ArrayList<>();
        getNews= RetrofitManager.getInstance().getRetrofit().create(GetNews.class);
        adapterNews = new AdapterNews(newses);
        linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapterNews);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last=linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int all=linearLayoutManager.getItemCount();
                // Fires only on upward content scroll (dy > 0) when the last item is fully
                // visible, e.g. 10 items with last completely visible position 9 gives 9 >= 9 and
                // requests page + 1.
                if(dy>0&&last>=all-1){//上滑加载更多
                    if(!isLoadMore){
                        isLoadMore=true;
                        page++;
                        getNews();
                    }
                }
            }
        });
        getNews();
        BusApplication.getBusApplication().getSpUtil().setHaveInfo(false);
    }
    /**
     * 获取新闻
     */
    private void getNews(){
        if(!BusApplication.connectedNet()){
            if(isLoadMore) page--;
            isLoadMore=false;
            BusApplication.toast.show("网络未连接");
        }else{
            dialogLoading.show();
            // observeOn comes before map, so the filtering below runs on the main thread and can
            // change newses alongside the adapter.
            getNews.get(1,page).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<ApiResult<ArrayList<News>>, ArrayList<News>>() {
                        @Override
                        public ArrayList<News> call(ApiResult<ArrayList<News>> result) {
                            if(result.statusCode==1&&result.dataLength>0){
                                // Drops items already in the list, stepping i back after each
                                // removal so the element shifted into slot i is still checked.
                                for(int i=0;i<result.data.size();i++){//如果重复则舍弃
                                    if(newses.contains(result.data.get(i))){
                                        result.data.remove(i);
                                        i--;
                                    }
                                }
                                // Returning null tells onNext the page added nothing, so it shows
                                // a no-more toast instead of refreshing; a non-success status or
                                // zero data length also maps to null.
                                if(result.data.size()<1){
                                    return null;
                                }
                                newses.addAll(result.data);
                                return newses;
                            }
                            return null;
                        }
                    })
                    .subscribe(new Subscriber<ArrayList<News>>() {
                        @Override
                        public void onCompleted() {
                            isLoadMore=false;
                            dialogLoading.hide();
                            if(newses.size()>0){
                                binding.ivNoNews.setVisibility(View.INVISIBLE);
                            }else{
                                binding.ivNoNews.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Rolls back the page increment of a failed load-more so the next
                            // scroll retries the same page.
                            if(isLoadMore) page--;
                            isLoadMore=false;
                            dialogLoading.hide();
                            BusApplication.toast.show(e.getMessage());
                            if(newses.size()>0){
                                binding.ivNoNews.setVisibility(View.INVISIBLE);
                            }else{
                                binding.ivNoNews.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onNext(ArrayList<News> result) {
                            isLoadMore=false;
                            dialogLoading.hide();
                            if(result==null){
                                BusApplication.toast.show("无更多");
                            }else{
                                adapterNews.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
    //条目点击
    public void onNewsItemClick(View v){
        // The view tag is read as the item's index into newses.
        int p = (int)v.getTag();
        News news=newses.get(p);
        // Marks the item read locally and redraws only that row before opening the detail screen.
        if(news.hasRead==0){
            news.hasRead=1;
            adapterNews.notifyItemChanged(p);
        }
        Intent intent = new Intent(this,NewsContentActivity.class);
        Bundle bundle = new Bundle();
        // The class simple name is the extra key; NewsContentActivity reads the item back with the
        // same key.
        bundle.putSerializable(News.class.getSimpleName(),news);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }
    //点击刷新
    public void onClickRefresh(View v){
        // Re-requests the current page without changing it; items already shown are dropped by the
        // filter in getNews.
        getNews();
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
            // Consumes the back key so the default handling does not also run and the reverse
            // slide animation is applied.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void onClickBack(View v){
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }
}
