/*
 * Runs a keyword search through a Retrofit service and shows matching Search items in a list;
 * picking one reports the click to the server and returns the item to the calling activity as a
 * result. The current keyword lives in searchKey, updated by the text field's watcher or replaced
 * by a category label when one of the three category views is tapped, and search() reads it from
 * there. Each new search clears and refills the same list the adapter holds.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.adapter.AdapterSearch;
import cn.edu.tordario.campusbuspassenger.api.ISearch;
import cn.edu.tordario.campusbuspassenger.api.IUpSearchItem;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.Search;
import cn.edu.tordario.campusbuspassenger.databinding.ActivitySearchBinding;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {
    private ActivitySearchBinding binding;
    /**
     * Keyword to search with; null until the user types or taps a category.
     */
    private String searchKey;
    private AdapterSearch adapterSearch;
    /**
     * Backing list owned by the adapter; results are cleared and added in place, never reassigned.
     */
    private ArrayList<Search> searches;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_search);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchKey in step with each edit so the keyboard action and the search
                // button use the typed text.
                searchKey=s.toString();
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the search and is consumed; other actions
                // return false for default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
        binding.tvFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A category tap overwrites searchKey with the label text and searches at once,
                // leaving the edit field unchanged.
                searchKey=binding.tvFood.getText().toString();
                search();
            }
        });
        binding.tvLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKey=binding.tvLife.getText().toString();
                search();
            }
        });
        binding.tvTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKey=binding.tvTool.getText().toString();
                search();
            }
        });
        searches=new ArrayList<>();
        adapterSearch=new AdapterSearch(searches);
        binding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewSearch.setAdapter(adapterSearch);
    }

    /**
     * 点击返回
     */
    private void back(){
        hideKeyBord();
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }

    /**
     * 选中搜索条目后返回
     * @param intent
     */
    private void back(Intent intent){
        // MyCode.SEARCH_CODE is passed as the result code, so the caller must match on that value
        // in its result callback.
        setResult(MyCode.SEARCH_CODE,intent);
        hideKeyBord();
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }
    /**
     * 搜索
     */
    private void search(){
        // An empty keyword is rejected before the network check; neither failure starts a request.
        if(StringUtil.isEmpty(searchKey)){
            BusApplication.toast.show("输入不能为空");
        }else{
            if(!BusApplication.connectedNet()){
                BusApplication.toast.show("网络未连接");
            }else{
                dialogLoading.show();
                ISearch search=RetrofitManager.getInstance().getRetrofit().create(ISearch.class);
                search.search(searchKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResult<ArrayList<Search>>>() {
                            @Override
                            public void onCompleted() {
                                dialogLoading.hide();
                                hideKeyBord();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogLoading.hide();
                                BusApplication.toast.show("搜索出错，请重试");
                                hideKeyBord();
                                BusApplication.logError("搜索-"+e.getMessage());
                            }


                            @Override
                            public void onNext(ApiResult<ArrayList<Search>> apiResult) {
                                // Clears old results first so a failed or empty search leaves an
                                // empty list rather than stale items.
                                searches.clear();
                                hideKeyBord();
                                // Results are shown only with status 1, a positive data length and
                                // non-null data; anything else is reported as no match.
                                if(apiResult.statusCode==1&&apiResult.dataLength>0&&apiResult.data!=null){
                                    searches.addAll(apiResult.data);
                                    adapterSearch.notifyDataSetChanged();
                                }else{
                                    BusApplication.toast.show("无相关搜索");
                                    adapterSearch.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 条目点击
     * @param v
     */
    public void onSearchItemClick(View v){
        // The tag is read as the item's index into searches.
        int p=(int)v.getTag();
        Search search=searches.get(p);
        IUpSearchItem upSearchItem=RetrofitManager.getInstance().getRetrofit().create(IUpSearchItem.class);
        // Reports the clicked item's searchId without waiting; the response is ignored and errors
        // are only logged, so the screen returns at once.
        upSearchItem.up(search.searchId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ApiResult>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {
                BusApplication.logError("上传搜索点击-"+e.getMessage());
            }
            @Override
            public void onNext(ApiResult apiResult) {}
        });
        Bundle bundle=new Bundle();
        // The selected Search travels back as a Serializable extra under MyCode.SEARCH_RESULT.
        bundle.putSerializable(MyCode.SEARCH_RESULT,search);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        back(intent);
        // Applies the forward-slide animation pair after back(intent) has already set the reverse
        // one.
        overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    public void clickBack(View view){
        back();
    }

    public void clickSearch(View view){
        search();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            back();
            // Consumes the back key so back() hides the keyboard and finishes with its animation
            // instead of the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
