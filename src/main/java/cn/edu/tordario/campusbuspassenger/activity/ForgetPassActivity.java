/*
 * Runs the first half of password recovery: it confirms that the phone number belongs to an
 * account, sends an SMS code to it through the JPush SMS SDK, then checks the code the user types
 * and passes the phone number on to ReSetPassActivity. getSmsKey stores the phone field and asks
 * the UserAccountCheck service; only a status other than 1 goes on to getKey, which requests the
 * code and starts a 60-second countdown on the get-code button. checkSmsKey reads the typed code
 * and verifies it against the stored phone. A Handler runs the countdown and is cleared in
 * onDestroy.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserAccountCheck;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityForgetPassBinding;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPassActivity extends BaseActivity {

    /**
     * phone is set only when a code is requested, and checkSmsKey verifies against this stored
     * value, so editing the phone field after requesting a code does not change which number is
     * checked; if no code has been requested yet, phone is still null.
     */
    private String phone, key;
    private ActivityForgetPassBinding binding;
    /**
     * Created while the activity is constructed on the main thread, so the countdown runnable it
     * posts runs there and can update the button directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pass);
        binding.btnGetSmsKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsKey();
            }
        });
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSmsKey();
            }
        });
        binding.etPhone.setSingleLine();
        binding.etSmsKey.setSingleLine();
    }

    private void checkSmsKey() {
        key = binding.etSmsKey.getText().toString();
        if (StringUtil.isEmpty(key)) {
            BusApplication.toast.show("验证码为空");
            return;
        }
        dialogLoading.show();
        // The SDK call is asynchronous. On success its listener hides the dialog, opens
        // ReSetPassActivity with the phone extra and finishes this screen, so going back from the
        // reset screen does not return here.
        SMSSDK.getInstance().checkSmsCodeAsyn(phone, key, new SmscheckListener() {
            @Override
            public void checkCodeSuccess(String uuid) {
                dialogLoading.hide();
                BusApplication.toast.show("验证成功");
                Intent intent = new Intent(ForgetPassActivity.this, ReSetPassActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
            }

            @Override
            public void checkCodeFail(int errorCode, String msg) {
                dialogLoading.hide();
                BusApplication.toast.show("验证失败:" + msg);
            }
        });
    }

    private void getSmsKey() {
        phone = binding.etPhone.getText().toString();
        // An empty entry or one shorter than 11 characters stops before any request is made;
        // longer entries are accepted.
        if (StringUtil.isEmpty(phone)) {
            BusApplication.toast.show("手机号不能为空");
            return;
        } else if (phone.length() < 11) {
            BusApplication.toast.show("手机号错误");
            return;
        }
        dialogLoading.show();
        UserAccountCheck userAccountCheck = RetrofitManager.getInstance().getRetrofit()
                .create(UserAccountCheck.class);
        userAccountCheck.check(phone)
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
                        BusApplication.toast.show("验证出错[" + e.getMessage() + "]");
                    }

                    @Override
                    public void onNext(ApiResult result) {
                        dialogLoading.hide();
                        // Any status other than 1, including unexpected codes, is treated as a
                        // registered account and leads to sending the SMS code.
                        if (result.statusCode != 1) {  //返回1为账户未注册
                            getKey();
                        } else {
                            BusApplication.toast.show("账户未注册");
                        }
                    }
                });
    }

    private void getKey() {
        // getKey repeats the phone checks so it stays valid if it is called on its own; when
        // called from getSmsKey, the same phone has already passed them.
        if (StringUtil.isEmpty(phone)) {
            BusApplication.toast.show("手机号不能为空");
            return;
        } else if (phone.length() < 11) {
            BusApplication.toast.show("手机号错误");
            return;
        }
        dialogLoading.show();

        SMSSDK.getInstance().getSmsCodeAsyn(phone, "2247", new SmscodeListener() {
            @Override
            public void getCodeSuccess(String uuid) {
                dialogLoading.hide();
                BusApplication.toast.show("验证码获取成功");
                // Disabled before the countdown starts, so a second code cannot be requested while
                // the wait is running.
                binding.btnGetSmsKey.setEnabled(false);
                // count down 60 seconds before the code can be requested again
                Runnable runnable = new Runnable() {
                    // Countdown trace: the first run happens at once and shows 60; each run shows
                    // i, decrements it and reschedules itself after 1000 ms. The run at about 59 s
                    // shows 1 and leaves i at 0, so the run at about 60 s re-enables the button
                    // and restores its label.
                    int i = 60;

                    @Override
                    public void run() {
                        if (i > 0) {
                            binding.btnGetSmsKey.setText(
                                    String.format(getString(R.string.wait_smsKey), i));
                            --i;
                            handler.postDelayed(this, 1000);
                        } else {
                            binding.btnGetSmsKey.setEnabled(true);
                            binding.btnGetSmsKey.setText(getString(R.string.check));
                        }
                    }
                };
                handler.post(runnable);
            }

            @Override
            public void getCodeFail(int errorCode, String msg) {
                dialogLoading.hide();
                BusApplication.toast.show("验证失败:" + msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the countdown runnable from touching the binding
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }
}
