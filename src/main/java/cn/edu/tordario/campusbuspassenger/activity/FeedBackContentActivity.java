/*
 * Sends a free-text feedback entry to the server. The screen title comes from the starting
 * intent's title extra. Pressing the feedback button reads the content and the optional contact
 * field, rejects empty content or a missing network connection, then posts a four-field map
 * through the Retrofit IFeedBack service. The screen closes when the server answers with status 1,
 * and both back paths leave with the same left-to-right slide.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.IFeedBack;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityFeedbackContentBinding;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackContentActivity extends BaseActivity {

    private ActivityFeedbackContentBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_content);
        // A missing title extra yields null, which TextView.setText shows as empty text.
        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setSingleLine();
        binding.tvTitle.setText(title);
        binding.etContact.setSingleLine();
        binding.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack();
            }
        });
    }

    /**
     * Both fields are read at click time rather than tracked with watchers, so the values sent are
     * whatever the views hold when the button is pressed.
     */
    private void feedBack() {
        String content = binding.etContent.getText().toString();
        String contact = binding.etContact.getText().toString();

        if (StringUtil.isEmpty(content)) {
            BusApplication.toast.show("反馈详情不能为空");
            return;
        } else if (!BusApplication.connectedNet()) {
            BusApplication.toast.show("网络未连接");
            return;
        }
        IFeedBack feedBack = RetrofitManager.getInstance().getRetrofit()
                .create(IFeedBack.class);
        Map<String, String> map = new HashMap<>(4);
        // When the stored login status is true, the logged-in user's id is sent; otherwise a fixed
        // guest label is sent, so feedback also works without an account.
        map.put("fb_people",
                BusApplication.getBusApplication().getSpUtil().getUserLogStatus() ?
                        String.valueOf(BusApplication.userBean.userId) : "游客");
        map.put("fb_obj", "1");
        map.put("fb_content", content);
        // The contact is optional: an empty field is sent as the string 0 rather than left out.
        map.put("fb_peo_phone", StringUtil.isEmpty(contact) ? "0" : contact);

        // Shown only after validation, so the early returns above never leave the dialog open.
        dialogLoading.show();
        feedBack.feedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult>() {
                    @Override
                    public void onCompleted() {
                        dialogLoading.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogLoading.hide();
                        BusApplication.toast.show("反馈失败，请重试");
                        // Failures are both toasted with a generic message and logged with the
                        // throwable's message.
                        BusApplication.logError("反馈-" + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        dialogLoading.hide();
                        // Every response is logged before its statusCode is checked; 1 means
                        // success and closes the screen, and any other code leaves the entry in
                        // place for a retry.
                        BusApplication.log(apiResult.toString());
                        if (apiResult.statusCode == 1) {
                            BusApplication.toast.show("谢谢反馈");
                            back();
                        } else {
                            BusApplication.toast.show("反馈失败，请重试");
                        }
                    }
                });
    }

    public void onClickBack(View view) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }
}
