/*
 * Drives the password change screen. Four TextWatchers copy the phone, code, current password and
 * new password into fields of this object, and those copies, not the views, feed every check.
 * Getting a code asks the SMS SDK to send one and runs a 60-second countdown on the button.
 * Confirming chains three asynchronous steps (the SMS SDK verifies the code, the login API
 * confirms the phone and current password, and the modify API stores the new one), and each step
 * starts only when the previous one succeeds. On success the MD5 of the new password replaces the
 * one in the shared login bean, which is then saved.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserLogin;
import cn.edu.tordario.campusbuspassenger.api.UserModifyPass;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityModifyPassBinding;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLoading;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短信修改密码Handler
 */

public class UserModifyPassHandler {
    /**
     * Activity
     */
    private Activity activity;

    private ActivityModifyPassBinding binding;
    /**
     * 电话号码
     */
    private String phone;
    /**
     * 验证码
     */
    private String key;
    /**
     * 密码
     */
    private String pass;
    /**
     * 新密码
     */
    private String newPass;
    /**
     * 监听
     */
    private TextWatcher watcherPhone, watcherSmsKey, watcherPass, watcherNewPass;

    private DialogLoading dialogLoading;

    /**
     * The watchers are attached at the end of construction, so the four copied fields stay null
     * until the user types into the matching input.
     */
    public UserModifyPassHandler(Activity activity, ActivityModifyPassBinding binding, DialogLoading dialogLoading){
        this.activity = activity;
        this.binding = binding;
        this.dialogLoading = dialogLoading;
        watcherPhone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher stores its field's text and enables btnSure once all four copies
                // are non-empty. None of them disables it, so sure checks the same four values
                // again.
                phone = editable.toString();
                if(!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(key) && !StringUtil.isEmpty(pass) && !StringUtil.isEmpty(newPass)){
                    binding.btnSure.setEnabled(true);
                }
            }
        };

        watcherSmsKey = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same rule as the phone watcher, for the code field.
                key = editable.toString();
                if(!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(key) && !StringUtil.isEmpty(pass) && !StringUtil.isEmpty(newPass)){
                    binding.btnSure.setEnabled(true);
                }
            }
        };

        watcherPass = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pass = editable.toString();
                if(!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(key) && !StringUtil.isEmpty(pass) && !StringUtil.isEmpty(newPass)){
                    binding.btnSure.setEnabled(true);
                }
            }
        };

        watcherNewPass = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPass = editable.toString();
                if(!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(key) && !StringUtil.isEmpty(pass) && !StringUtil.isEmpty(newPass)){
                    binding.btnSure.setEnabled(true);
                }
            }
        };
        binding.etPhone.addTextChangedListener(watcherPhone);
        binding.etSmsKey.addTextChangedListener(watcherSmsKey);
        binding.etPass.addTextChangedListener(watcherPass);
        binding.etPassNew.addTextChangedListener(watcherNewPass);
    }

    /**
     * 获取验证码
     * @param view v
     */
    public void getSmsKey(View view){
        // Reads phone from the watcher copy; an empty phone is reported before the network is
        // checked.
        if (StringUtil.isEmpty(phone)) {
            BusApplication.toast.show("手机号不能为空");
        }
        else if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
        }
        else {
            dialogLoading.show();
            // The fixed second argument is passed unchanged; the sign-up screen passes the same
            // value.
            SMSSDK.getInstance().getSmsCodeAsyn(phone, "2247", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String uuid) {
                    dialogLoading.hide();
                    BusApplication.toast.show("验证码获取成功");
                    binding.btnGetSmsKey.setEnabled(false);
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        int i = 60;
                        @Override
                        public void run() {
                            // Stops the countdown once the activity is finishing, so no further
                            // ticks are posted for a closing screen.
                            if(activity.isFinishing()) return;
                            // i starts at 60, so the labels run from 60 down to 1 one second
                            // apart, and the run that finds i at 0 re-enables the button.
                            if(i > 0){
                                binding.btnGetSmsKey.setText(String.format(activity.getString(R.string.wait_smsKey), i));
                                i--;
                                handler.postDelayed(this, 1000);
                            }else{
                                binding.btnGetSmsKey.setEnabled(true);
                                binding.btnGetSmsKey.setText(activity.getString(R.string.check));
                            }
                        }
                    };
                    handler.post(runnable);
                }

                @Override
                public void getCodeFail(int errCode, String errMsg) {
                    BusApplication.toast.show("验证失败:"+errMsg);
                    dialogLoading.hide();
                }
            });
        }
    }

    /**
     * 确定修改
     * @param view v
     */
    public void sure(View view){
        // The four-way non-empty check guards the whole chain; the dialog shown next stays up
        // until one of the terminal callbacks hides it.
        if(!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(key) && !StringUtil.isEmpty(pass) && !StringUtil.isEmpty(newPass)){
            dialogLoading.show();
            SMSSDK.getInstance().checkSmsCodeAsyn(phone, key, new SmscheckListener() {
                @Override
                public void checkCodeSuccess(String s) {
                    // Logging in with the phone and the current password confirms the user knows
                    // that password before any change is sent.
                    UserLogin userLogin = RetrofitManager.getInstance().getRetrofit().create(UserLogin.class);
                    Map<String,String> map = new HashMap<>(2);
                    map.put("user_account",phone);
                    // The server receives the MD5 of the typed password, the same form the modify
                    // request uses for the new one.
                    map.put("user_password", Md5Utils.getMD5(pass));
                    userLogin.login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResult<UserBean>>() {
                        // Left empty because the dialog must stay up while the modify request
                        // runs; that request's own callbacks hide it.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dialogLoading.hide();
                            BusApplication.toast.show(e.getMessage());
                        }

                        @Override
                        public void onNext(ApiResult<UserBean> r) {
                            // Only status 1 goes on to the modify request; any other status ends
                            // the chain with an identity failure toast.
                            if(r.statusCode == 1){
                                UserModifyPass userModifyPass = RetrofitManager.getInstance().getRetrofit().create(UserModifyPass.class);
                                Map<String, String> passMap = new HashMap<>(2);
                                // Held in a final local so the inner callback saves exactly the
                                // hash that was sent.
                                final String hashedNewPass = Md5Utils.getMD5(newPass);
                                passMap.put("user_new_password", hashedNewPass);
                                passMap.put("user_account", phone);
                                userModifyPass.modifyPass(passMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResult>() {
                                    @Override
                                    public void onCompleted() {
                                        dialogLoading.hide();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialogLoading.hide();
                                        BusApplication.toast.show("修改验证失败");
                                    }

                                    @Override
                                    public void onNext(ApiResult r) {
                                        dialogLoading.hide();
                                        if(r.statusCode == 1){
                                            BusApplication.toast.show("修改成功");
                                            // Writes to the global login bean rather than a local
                                            // copy and then persists it, so the saved login now
                                            // carries the new hash.
                                            BusApplication.userLoginBean.userPassword = hashedNewPass;
                                            BusApplication.getBusApplication().getSpUtil().saveUserLogBean(BusApplication.userLoginBean);
                                            activity.finish();
                                            // 0 leaves the entering screen without animation while
                                            // this one slides out to the right.
                                            activity.overridePendingTransition(0,R.anim.out_to_right);
                                        }else{
                                            BusApplication.toast.show("修改失败");
                                        }
                                    }
                                });
                            }else{
                                dialogLoading.hide();
                                BusApplication.toast.show("用户身份验证失败");
                            }
                        }
                    });
                }

                @Override
                public void checkCodeFail(int i, String s) {
                    dialogLoading.hide();
                    BusApplication.toast.show("验证码验证失败:"+s);
                }
            });
        }else{
            // Reached when any copy is empty, including a field that was never typed into.
            BusApplication.toast.show("输入不能为空");
        }
    }

    /**
     * Uses the same exit animation as after a successful change.
     */
    public void back(View view){
        activity.finish();
        activity.overridePendingTransition(0,R.anim.out_to_right);
    }
}
