/*
 * Lists the signed-in user's ride history page by page and lets rides with status 0 be updated.
 * onStart resets to page 1 and fetches it, and each scroll to the last fully visible row bumps
 * page and fetches the next one. Results are appended to the shared histories list that the
 * adapter displays. The scroll listener and the request callbacks share isLoading and page, and
 * the callbacks roll page back when a load-more fails. Tapping a row stores its position and opens
 * a reusable status dialog, whose callback finish(int) writes the new status back into that row.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.adapter.AdapterHistory;
import cn.edu.tordario.campusbuspassenger.api.GetHistory;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.History;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityHistoryBinding;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpTakeStatus;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搭乘历史记录页面，支持上拉加载更多。
 */
public class HistoryActivity extends BaseActivity implements DialogUpTakeStatus.OnFinishUpListener {
    private ActivityHistoryBinding binding;
    private AdapterHistory adapterHistory;
    private GetHistory getHistory;
    private ArrayList<History> histories;
    /**
     * Server page number, starting at 1. Only the scroll listener advances it, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending, so repeated scroll events cannot advance page
     * again until a callback clears it.
     */
    private boolean isLoading = false;
    private LinearLayoutManager linearLayoutManager;
    private DialogUpTakeStatus dialogUpTakeStatus;
    /**
     * Index of the last tapped row, kept so finish(int) knows which item the dialog changed; a
     * later tap overwrites it.
     */
    private int position;

    /**
     * 绑定当前活动视图
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
    }

    /**
     * 成员变量赋默认值；
     * 设置RecyclerView的Adapter，添加滑动监听
     */
    @Override
    protected void onStart() {
        super.onStart();
        // State is rebuilt in onStart rather than onCreate, so returning to this screen refetches
        // page 1 into a fresh list.
        page = 1;
        histories = new ArrayList<>(10);
        getHistory = RetrofitManager.getInstance().getRetrofit().create(GetHistory.class);
        linearLayoutManager = new LinearLayoutManager(this);
        adapterHistory = new AdapterHistory(histories, this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapterHistory);
        // onStart can run many times per activity. Clearing first keeps exactly one listener;
        // otherwise each return would add another and fire duplicate loads.
        binding.recyclerView.clearOnScrollListeners();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int all = linearLayoutManager.getItemCount();
                //上拉加载更多
                if (dy > 0 && last >= all - 1) {
                    if (!isLoading) {
                        isLoading = true;
                        page++;
                        getHistory();
                    }
                }
            }
        });
        getHistory();
    }

    /**
     * 首先检查网络状况，网络正常才请求服务器数据；
     * 请求服务器获取历史纪录列表；
     * 成功则数据添加到集合中，否则提示用户无更多消息;
     * 失败则记录日志，并提示用户请求失败。
     * 如果请求得到的结果为空，则显示无消息的占位图
     */
    private void getHistory() {
        if (!BusApplication.connectedNet()) {
            // Only a load-more has already advanced page, so only then is it undone; the initial
            // load leaves page at 1.
            if (isLoading) page--;
            isLoading = false;
            BusApplication.toast.show("网络未连接");
        } else {
            dialogLoading.show();
            // The request runs on an io thread and its results are delivered on the main thread,
            // so the callbacks can touch views and the list directly.
            getHistory.getHistorys(BusApplication.userBean.userId, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ApiResult<ArrayList<History>>>() {
                        @Override
                        public void onCompleted() {
                            isLoading = false;
                            dialogLoading.hide();
                            if (histories.size() > 0) binding.ivNoNews.setVisibility(View.INVISIBLE);
                            else binding.ivNoNews.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Rolls back a failed load-more, for example page 2 back to 1, so the
                            // next downward scroll asks for page 2 again.
                            if (isLoading) page--;
                            isLoading = false;
                            dialogLoading.hide();
                            BusApplication.logError("获取历史纪录-" + e.getMessage());
                            BusApplication.toast.show("获取失败，请重试");
                            if (histories.size() > 0)
                                binding.ivNoNews.setVisibility(View.INVISIBLE);
                            else binding.ivNoNews.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(ApiResult<ArrayList<History>> result) {
                            isLoading = false;
                            dialogLoading.hide();
                            // Any status other than 1, or null data, only shows a toast. page is
                            // not rolled back in that case, so the next scroll asks for the page
                            // after it.
                            if (result.statusCode == 1 && result.data != null) {
                                BusApplication.log(result.data.toString());
                                histories.addAll(result.data);
                            } else BusApplication.toast.show("无更多消息");
                            if (histories.size() > 0)
                                binding.ivNoNews.setVisibility(View.INVISIBLE);
                            else binding.ivNoNews.setVisibility(View.VISIBLE);
                            // The adapter was built on this same histories list, so notifying it
                            // is enough to show the appended rows.
                            adapterHistory.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * 搭乘历史纪录Item点击事件
     * 首先判断该订单是否需要修改状态
     * 如果需要，显示DialogUpTakeStatus
     */
    public void onHistoryItemClick(View view) {
        // The clicked view's tag must hold an Integer index into histories, or this cast fails.
        position = (int) view.getTag();
        History history = histories.get(position);
        // Only rides with status 0 open the dialog; taps on other rows do nothing.
        if (history.status == 0) {
            // The dialog is built once and reused, and each tap just swaps in the tapped ride's
            // historyId.
            if (dialogUpTakeStatus == null) {
                dialogUpTakeStatus = new DialogUpTakeStatus(this);
                dialogUpTakeStatus.setDialogLoading(dialogLoading);
                dialogUpTakeStatus.setListener(this);
            }
            dialogUpTakeStatus.setHistoryId(history.historyId);
            dialogUpTakeStatus.show();
        }
    }

    /**
     * "重新加载按钮"点击事件
     */
    public void onClickRefresh(View view) {
        // Requests the current page again without resetting page or clearing the list.
        getHistory();
    }

    /**
     * 监听物理返回键点击事件，点击后返回上级Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "返回按钮"点击事件
     * 返回上级Activity
     */
    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    /**
     * UpTakeStatus执行完毕，返回的值
     */
    @Override
    public void finish(final int status) {
        // Dialog callback, separate from Activity.finish(). It relies on position still pointing
        // at the row that opened the dialog.
        histories.get(position).status = status;
        adapterHistory.notifyItemChanged(position);
    }
}
