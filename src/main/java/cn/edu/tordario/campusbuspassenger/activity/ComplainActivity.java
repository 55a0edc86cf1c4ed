/*
 * Collects a complaint about a driver, together with the passenger's real name, phone and the
 * driver id, and posts it to the server. Four text watchers copy each field's text into a matching
 * member field and recheck the inputs, which enables the submit button only when all four are
 * non-empty. Submitting validates again, checks phone length and network, shows the loading
 * dialog, and sends the fields plus the logged-in user's id through the Retrofit FeedbackComplain
 * service on an IO thread. The result is handled on the main thread, and the screen closes on
 * success.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.FeedbackComplain;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityComplainBinding;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplainActivity extends BaseActivity {

    /**
     * These four fields mirror the edit texts and are written only by the watchers in initView;
     * until a field has been edited its value stays null.
     */
    private String complain;
    private String driverId;
    private String phone;
    private String realName;
    private ActivityComplainBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complain);
        initView();
    }

    /**
     * Three inputs are forced to a single line; the complaint field keeps whatever line behaviour
     * the layout defines.
     */
    private void initView() {
        binding.etDriverId.setSingleLine();
        binding.etPhone.setSingleLine();
        binding.etRealName.setSingleLine();

        TextWatcher watcherComplain = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged does work: it stores the whole current text and re-evaluates
            // the button, so a deletion that empties the field disables the button again.
            @Override
            public void afterTextChanged(Editable s) {
                complain = s.toString();
                checkInput();
            }
        };
        TextWatcher watcherDriverId = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                driverId = s.toString();
                checkInput();
            }
        };
        TextWatcher watcherPhone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                checkInput();
            }
        };
        TextWatcher watcherRealName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                realName = s.toString();
                checkInput();
            }
        };
        binding.etRealName.addTextChangedListener(watcherRealName);
        binding.etPhone.addTextChangedListener(watcherPhone);
        binding.etDriverId.addTextChangedListener(watcherDriverId);
        binding.etComplain.addTextChangedListener(watcherComplain);
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackComplain();
            }
        });
    }

    /**
     * Returns true and enables the submit button only when all four fields are non-empty; any
     * empty one disables the button and returns false. It serves both as the live button toggle
     * and as the first gate in feedbackComplain.
     */
    private boolean checkInput() {
        if (StringUtil.isEmpty(complain)
                || StringUtil.isEmpty(driverId)
                || StringUtil.isEmpty(realName)
                || StringUtil.isEmpty(phone)
                ) {
            binding.btnSure.setEnabled(false);
            return false;
        } else {
            binding.btnSure.setEnabled(true);
            return true;
        }
    }

    private void feedbackComplain() {
        if (!checkInput()) {
            BusApplication.toast.show("输入不能为空");
            return;
        }
        // Only short numbers are rejected: a ten-character entry such as 1380013800 fails here,
        // while anything of eleven or more characters passes on to the network check.
        if (phone.length() < 11) {
            BusApplication.toast.show("手机号错误");
            return;
        }
        if (!BusApplication.connectedNet()) {
            BusApplication.toast.show("网络未连接");
            return;
        }
        // The dialog is shown only after every local check has passed, so the early returns above
        // never leave it open; each callback below hides it again.
        dialogLoading.show();
        FeedbackComplain feedbackComplain = RetrofitManager.getInstance().getRetrofit()
                .create(FeedbackComplain.class);
        // Capacity 5 matches the five keys put below; user_id is read from the global user bean,
        // so a user bean must be set before submitting.
        Map<String, String> map = new HashMap<>(5);
        map.put("user_id", String.valueOf(BusApplication.userBean.userId));
        map.put("user_name", realName);
        map.put("dri_id", driverId);
        map.put("complain", complain);
        map.put("phone", phone);

        // The request runs on the IO scheduler and its callbacks are delivered on the Android main
        // thread, where the dialog and toast calls inside them must run.
        feedbackComplain.complain(map)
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
                        // The throwable's message is appended to the failure text that is shown to
                        // the user.
                        BusApplication.toast.show("投诉失败，请重试" + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        dialogLoading.hide();
                        // A statusCode of 1 counts as success and closes the screen; any other
                        // code keeps the form filled so the user can retry.
                        if (apiResult.statusCode == 1) {
                            BusApplication.toast.show("投诉成功");
                            back();
                        } else {
                            BusApplication.toast.show("投诉失败，请重试");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * finish followed by overridePendingTransition gives the same left-to-right exit for the back
     * key and the on-screen back button.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    public void onClickBack(View view) {
        back();
    }
}
