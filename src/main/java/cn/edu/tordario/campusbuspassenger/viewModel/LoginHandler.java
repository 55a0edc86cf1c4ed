/*
 * Drives the login screen. Two text watchers copy the account and password fields into the shared
 * UserLoginBean and update the login button and error line as the user types. A login click checks
 * the network and the bean, shows the loading dialog, and sends the bean's map on an IO thread.
 * MySB gets the result on the main thread and either stores the user and finishes the activity or
 * shows the error line. The other handlers open sign-up or forgot-password, toggle password
 * visibility, or leave without logging in.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.ForgetPassActivity;
import cn.edu.tordario.campusbuspassenger.activity.SignUpActivity;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserLogin;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityLoginBinding;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLoading;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogToast;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginHandler {


    /**
     * The watchers write userAccount and userPassword on every edit, and the login click and MySB
     * read these values later.
     */
    private UserLoginBean userLoginBean;
    private Activity context;
    private ActivityLoginBinding binding;

    private DialogLoading dialogLoading;


    /**
     * The watchers are registered here, so text already in the fields when this runs reaches the
     * bean only after the next edit.
     */
    public LoginHandler(final UserLoginBean userLoginBean, Activity context, final ActivityLoginBinding binding, DialogLoading dialogLoading) {
        this.userLoginBean = userLoginBean;
        this.context = context;
        this.binding = binding;
        this.dialogLoading = dialogLoading;
        TextWatcher watcherPhone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only at exactly 11 characters; 10 or 12 characters disable
                // it, whatever the password holds.
                if (s.toString().length() == 11)
                    binding.btnLogin.setEnabled(true);
                else
                    binding.btnLogin.setEnabled(false);
                userLoginBean.userAccount = s.toString();
            }
        };
        TextWatcher watcherPass = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                userLoginBean.userPassword = s.toString();
                // Example: an 11-character account with password "a" enables the button and hides
                // the error, while a 10-character account shows the length error and disables the
                // button. An account longer than 11 matches neither branch, so the button and the
                // error line keep their previous state.
                if (userLoginBean.userAccount.length() == 11 && userLoginBean.userPassword.length() > 0) {
                    binding.btnLogin.setEnabled(true);
                    binding.errorShow.setVisibility(View.INVISIBLE);
                } else if (userLoginBean.userAccount.length() < 11) {
                    binding.errorShow.setVisibility(View.VISIBLE);
                    binding.tvError.setText("手机号长度错误");
                    binding.btnLogin.setEnabled(false);

                }
            }
        };
        binding.etAccount.addTextChangedListener(watcherPhone);
        binding.etPass.addTextChangedListener(watcherPass);
    }

    /**
     * The checks run in order. With no network, a toast shows and no request is sent. Otherwise
     * the account must have at least 11 characters and both fields must be non-empty, or an
     * input-error toast shows.
     */
    public void onClickLoginUser(View v) {
        if (!BusApplication.connectedNet())
            BusApplication.toast.show("网络未连接");
        else if (userLoginBean.userAccount.length() >= 11 && !StringUtil.isEmpty(userLoginBean.userAccount) && !StringUtil.isEmpty(userLoginBean.userPassword)) {
            BusApplication.log(userLoginBean.toString());
            dialogLoading.show();
            UserLogin userLogin = RetrofitManager.getInstance().getRetrofit().create(UserLogin.class);
            // subscribeOn puts the network call on the IO scheduler, and observeOn delivers MySB's
            // callbacks on the main thread, where they touch views and dialogs.
            Observable<ApiResult<UserBean>> observable = userLogin.login(userLoginBean.getMap())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
            observable.subscribe(new MySB());

        } else
            BusApplication.toast.show("输入有误，请检查");
    }

    /**
     * The login activity finishes after sign-up starts, so it is removed from the back stack.
     */
    public void onClickSignUp(View v) {
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
        context.finish();

    }

    public void onClickShowPass(View v) {

        // The check compares against the shared singleton. While the text is masked, it switches
        // to HideReturnsTransformationMethod to show the text; in any other state it masks again.
        // The icon changes to match.
        if (binding.etPass.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            binding.etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivPassShow.setImageResource(R.mipmap.ic_pass_hide);

        } else {
            binding.etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivPassShow.setImageResource(R.mipmap.ic_pass_show);

        }

    }

    public void onClickForgetPass(View v) {
        Intent intent = new Intent(context, ForgetPassActivity.class);
        context.startActivity(intent);
        // Unlike sign-up, this keeps the login activity open, and the 0 means it gets no exit
        // animation.
        context.overridePendingTransition(R.anim.in_form_right, 0);
    }

    public void onClickSkip(View v) {
        backMain();
    }


    public void onCheckHasRead(View v) {


    }

    public void onClickUserProtocol(View v) {
        BusApplication.toast.show("protocol");
    }



    /**
     * Handles a response whose statusCode is not 1, and leaves the typed fields unchanged.
     */
    public void logFailed() {
        binding.errorShow.setVisibility(View.VISIBLE);
        binding.tvError.setText(context.getString(R.string.login_error));
        BusApplication.toast.show("登录失败");

    }

    /**
     * Puts the user in the static BusApplication.userBean and saves the login bean, the user bean
     * and the logged-in flag through SpUtil. Then it shows a toast and finishes via backMain.
     */
    public void logSuccess(UserBean userBean, UserLoginBean userLoginBean) {
        BusApplication.userBean = userBean;
        BusApplication.getBusApplication().getSpUtil().saveUserLogBean(userLoginBean);
        BusApplication.getBusApplication().getSpUtil().saveUserBean(userBean);
        BusApplication.getBusApplication().getSpUtil().saveUserLogStatus(true);
        BusApplication.toast.show("登录成功", DialogToast.FLAG_SUCCESS);
        backMain();
    }


    /**
     * Starts no activity: it only finishes this one with a bottom-in, top-out transition, so the
     * screen below returns.
     */
    public void backMain() {
        context.overridePendingTransition(R.anim.in_form_bottom, R.anim.out_to_top);
        context.finish();
    }


    /**
     * Every terminal callback hides the loading dialog.
     */
    private class MySB extends Subscriber<ApiResult<UserBean>> {
        @Override
        public void onCompleted() {
            dialogLoading.hide();
        }

        @Override
        public void onError(Throwable e) {
            dialogLoading.hide();
            BusApplication.logError("login " + e.toString());
            // A failed request also saves the user as logged out.
            BusApplication.getBusApplication().getSpUtil().saveUserLogStatus(false);
            BusApplication.toast.show("登录失败");
        }

        @Override
        public void onNext(ApiResult<UserBean> apiResult) {
            dialogLoading.hide();
            if (apiResult.statusCode == 1) {
                UserBean userBean = apiResult.data;
                // The bean's password is replaced with Md5Utils.getMD5 of the typed text before
                // logSuccess saves the bean.
                userLoginBean.userPassword = Md5Utils.getMD5(userLoginBean.userPassword);
                logSuccess(userBean, userLoginBean);
            } else {
                logFailed();
            }
        }
    }
}
