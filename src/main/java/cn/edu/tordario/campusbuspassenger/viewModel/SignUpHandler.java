/*
 * Drives the sign-up screen by reading the phone, password and code fields from the data binding
 * into the shared UserLoginBean and running two asynchronous chains. Requesting a code first asks
 * the server whether the phone is unregistered, then asks the SMS SDK to send a code and starts a
 * 60-second countdown on the button. Signing up verifies the entered code with the SMS SDK, posts
 * the bean to the sign-up API through Retrofit and RxJava, and on success saves the user id, the
 * hashed password and the logged-in flag before opening MainActivity. The loading dialog is shown
 * before each chain and hidden by the callback that ends it.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.ForgetPassActivity;
import cn.edu.tordario.campusbuspassenger.activity.LoginActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserAccountCheck;
import cn.edu.tordario.campusbuspassenger.api.UserSignUp;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.databinding.ActivitySignUpBinding;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLoading;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册页面点击事件
 */

public class SignUpHandler {

    /**
     * Generated binding for the sign-up layout; every input field and the code button are reached
     * through it.
     */
    private ActivitySignUpBinding binding;

    private Activity context;

    /**
     * Shared with the caller and changed in place: the account, password and smsKey are
     * overwritten from the fields on each click, and the password is replaced by its MD5 after a
     * successful sign-up.
     */
    private UserLoginBean userLoginBean;

    private DialogLoading dialogLoading;

    public SignUpHandler(ActivitySignUpBinding binding, Activity context, UserLoginBean userLoginBean, DialogLoading dialogLoading) {
        this.binding = binding;

        this.context = context;

        this.userLoginBean = userLoginBean;

        this.dialogLoading = dialogLoading;

        // Single-line mode keeps each of the three inputs to one line.
        binding.etPhone.setSingleLine();
        binding.etPass.setSingleLine();
        binding.etSmsKey.setSingleLine();
    }

    /**
     * 获取验证码
     * @param view v
     */
    public void onClickGetCheckKey(View view){
        // The account is copied into the bean here because getKey reads the bean rather than the
        // field, so the code is sent to this number.
        userLoginBean.userAccount = binding.etPhone.getText().toString();
        if(StringUtil.isEmpty(userLoginBean.userAccount)){
            BusApplication.toast.show("手机号不能为空");
        }else{
            dialogLoading.show();
            UserAccountCheck userAccountCheck = RetrofitManager.getInstance().getRetrofit().create(UserAccountCheck.class);
            // The check runs on the IO scheduler and delivers its callbacks on the main thread, so
            // the dialog and toasts can be touched directly inside them.
            userAccountCheck.check(userLoginBean.userAccount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResult>() {
                @Override
                public void onCompleted() {
                    dialogLoading.hide();
                }

                @Override
                public void onError(Throwable e) {
                    dialogLoading.hide();
                    BusApplication.toast.show("验证出错["+e.getMessage()+"]");
                }

                @Override
                public void onNext(ApiResult result) {
                    // Status 1 is the only value that leads on to requesting a code; any other
                    // status is reported as an account that is already registered.
                    if(result.statusCode==1){
                        getKey();
                    }else{
                        dialogLoading.hide();
                        BusApplication.toast.show("账户已注册");
                    }
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getKey(){
        // getKey repeats the empty check because it reads the bean, and it hides the dialog that
        // the caller left showing.
        if (StringUtil.isEmpty(userLoginBean.userAccount)) {
            BusApplication.toast.show("手机号不能为空");
            dialogLoading.hide();
        }
        else {
            SMSSDK.getInstance().getSmsCodeAsyn(userLoginBean.userAccount, "2247", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String uuid) {
                    dialogLoading.hide();
                    BusApplication.toast.show("验证码获取成功");
                    // The button stays disabled until the countdown below reaches zero.
                    binding.btnGetSmsKey.setEnabled(false);
                    // new Handler() binds to the looper of the thread running this callback and
                    // throws if that thread has none.
                    final Handler handler = new Handler();
                    // The countdown state lives in the runnable: i starts at 60, and each run
                    // shows i and reposts itself one second later. The label therefore shows 60
                    // down to 1 over about 60 seconds, and the run that finds i at 0 re-enables
                    // the button and restores its text.
                    Runnable runnable = new Runnable() {
                        int i = 60;
                        @Override
                        public void run() {
                            if(i > 0){
                                binding.btnGetSmsKey.setText(String.format(context.getString(R.string.wait_smsKey), i));
                                i--;
                                handler.postDelayed(this, 1000);
                            }else{
                                binding.btnGetSmsKey.setEnabled(true);
                                binding.btnGetSmsKey.setText(context.getString(R.string.check));
                            }
                        }
                    };
                    handler.post(runnable);
                }

                @Override
                public void getCodeFail(int errCode, String errMsg) {
                    dialogLoading.hide();
                    BusApplication.toast.show("验证失败:"+errMsg);
                }
            });
        }
    }

    /**
     * 验证验证码
     */
    private void checkKey(){
        // This method is called only from onClickSignUp after the fields are non-empty and the
        // network is up; each terminal callback below hides the dialog it inherits.
        SMSSDK.getInstance().checkSmsCodeAsyn(userLoginBean.userAccount, userLoginBean.smsKey, new SmscheckListener() {
            @Override
            public void checkCodeSuccess(String code) {
                // The account is created only after the SMS SDK accepts the code, so a wrong code
                // never reaches the sign-up API.
                UserSignUp signUp = RetrofitManager.getInstance().getRetrofit().create(UserSignUp.class);
                signUp.sigin(userLoginBean.getMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResult>() {
                    @Override
                    public void onCompleted() {
                        dialogLoading.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogLoading.hide();
                        BusApplication.toast.show("发生错误["+e.getMessage()+"]");
                    }

                    @Override
                    public void onNext(ApiResult o) {
                        dialogLoading.hide();
                        BusApplication.log(o.toString());
                        if(o.statusCode == 1){
                            BusApplication.toast.show("注册成功");
                            UserBean userBean = new UserBean();
                            // Only userId is taken from the response; the other fields of the new
                            // UserBean keep their defaults.
                            userBean.userId = o.userId;
                            BusApplication.getBusApplication().getSpUtil().saveUserBean(userBean);
                            // 保存密码的MD5值
                            userLoginBean.userPassword = Md5Utils.getMD5(userLoginBean.userPassword);
                            // The hash is assigned after getMap was called to build the request,
                            // so it affects the bean that is saved here, not the map that was
                            // sent.
                            BusApplication.getBusApplication().getSpUtil().saveUserLogBean(userLoginBean);
                            // This marks the user as logged in before MainActivity replaces this
                            // screen; finish keeps back navigation from returning to sign-up.
                            BusApplication.getBusApplication().getSpUtil().saveUserLogStatus(true);
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                            context.finish();
                        }else{
                            BusApplication.toast.show("注册失败");
                        }
                    }
                });
            }

            @Override
            public void checkCodeFail(int errCode, String errMsg) {
                dialogLoading.hide();
                BusApplication.toast.show("验证失败:"+errMsg);
            }
        });
    }

    /**
     * 注册按钮点击事件
     * @param view v
     */
    public void onClickSignUp(View view){
        userLoginBean.userAccount = binding.etPhone.getText().toString();
        userLoginBean.userPassword = binding.etPass.getText().toString();
        userLoginBean.smsKey = binding.etSmsKey.getText().toString();
        // The rules are checked in order, so only the first failing one is reported: empty account
        // or password, then empty code, then no network. Only when all of them pass is the dialog
        // shown and checkKey started.
        if(StringUtil.isEmpty(userLoginBean.userAccount)||StringUtil.isEmpty(userLoginBean.userPassword)){
            BusApplication.toast.show("账户密码不能为空");
        }else if(StringUtil.isEmpty(userLoginBean.smsKey)){
            BusApplication.toast.show("验证码不能为空");
        }else if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
        } else {
            dialogLoading.show();
            checkKey();
        }
    }

    /**
     * 忘记密码按钮点击事件
     * @param view v
     */
    public void onClickForgetPass(View view){
        Intent intent = new Intent(context, ForgetPassActivity.class);
        context.startActivity(intent);
        // The next screen slides in from the right with no exit animation; this screen is not
        // finished, so back returns here.
        context.overridePendingTransition(R.anim.in_form_right,0);
    }

    /**
     * 跳过登录/注册按钮点击事件
     * @param view v
     */
    public void onClickSkip(View view){
        // MainActivity opens without anything being written to preferences, and the sign-up screen
        // finishes.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_bottom, R.anim.out_to_top);
        context.finish();
    }

    /**
     * 阅读条款同意按钮状态改变事件
     * @param view v
     */
    public void onCheckHasRead(View view){

    }

    /**
     * 点击用户协议按钮
     * @param v v
     */
    public void onClickUserProtocol(View v){
        BusApplication.toast.show("protocol");
    }

    /**
     * 返回登录界面
     * @param view v
     */
    public void onClickBack(View view){
        // Starts LoginActivity and finishes this screen, using the slide-from-left and
        // out-to-right animation pair.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
        context.finish();
    }
}
