/*
 * Runs the login screen, whose layout is bound to a LoginHandler, and adds login through the
 * Tencent QQ SDK. loginQQ seeds the SDK with the saved openid, token and expiry and starts the
 * login, whose result comes back through onActivityResult into iUiListener. On success the openid
 * and token are applied and saved, and the QQ profile is fetched. The openid is then sent to the
 * server sign-up call as both account and password. The loading dialog is shown during the profile
 * and sign-up steps and hidden on each of their outcomes.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserSignUp;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.QQLogBean;
import cn.edu.tordario.campusbuspassenger.bean.QQUserInfo;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityLoginBinding;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.viewModel.LoginHandler;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录页面，允许利用QQ登录
 */
public class LoginActivity extends BaseActivity {
    Tencent tencent;
    /**
     * Shared callback for the login call and for the result forwarded in onActivityResult. It is
     * assigned in onCreate, so it exists before either can run.
     */
    IUiListener iUiListener;
    LoginHandler loginHandler;
    /**
     * Receives the QQ openid after a successful profile fetch and is turned into the sign-up
     * request parameters through getMap.
     */
    UserLoginBean userLoginBean;

    /**
     * 创建一个QQ操作句柄；
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the listener below, which uses this instance once a login completes.
        tencent = Tencent.createInstance(MyCode.QQ_API_KEY, getApplicationContext());
        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        userLoginBean = new UserLoginBean();
        loginHandler = new LoginHandler(userLoginBean, this, binding, dialogLoading);
        binding.setHandler(loginHandler);

        /*
        * 设置调用回调成功、失败、取消的方法
        */
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Gson gson = new Gson();
                // The SDK result is parsed as JSON into QQLogBean, and its openid and token drive
                // every later step.
                final QQLogBean logBean = gson.fromJson(o.toString(), QQLogBean.class);
                BusApplication.log("QQ login openid:" + logBean.mOpenid);
                tencent.setOpenId(logBean.mOpenid);
                tencent.setAccessToken(logBean.mAccessToken, logBean.mExpiresIn);
                // Saved so the next loginQQ can hand the same openid, token and expiry back to the
                // SDK.
                BusApplication.getBusApplication().getSpUtil().saveQQArgs(logBean.mOpenid, logBean.mAccessToken, logBean.mExpiresIn);
                // The profile lookup uses the token just set on tencent, so the two set calls
                // above must come first.
                UserInfo userInfo = new UserInfo(LoginActivity.this, tencent.getQQToken());
                dialogLoading.show();
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Gson gsonUserInfo = new Gson();
                        QQUserInfo qqUserInfo = gsonUserInfo.fromJson(o.toString(), QQUserInfo.class);
                        BusApplication.log(qqUserInfo.toString());
                        UserBean userBean = new UserBean();
                        userBean.nickname = qqUserInfo.mNickname;
                        // A gender string equal to 男 maps to 1, and any other value maps to 2.
                        userBean.sex = qqUserInfo.mGender.equals("男") ? 1 : 2;
                        userBean.imgUrl = qqUserInfo.mFigureurlQq2;
                        userLoginBean.userAccount = logBean.mOpenid;
                        // The openid serves as both account and password for the server sign-up.
                        userLoginBean.userPassword = logBean.mOpenid;
                        UserSignUp userSignUp = RetrofitManager.getInstance().getRetrofit().create(UserSignUp.class);
                        // Subscribed on an io thread and observed on the main thread, so the
                        // callbacks can hide dialogLoading and call loginHandler.
                        userSignUp.sigin(userLoginBean.getMap()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ApiResult>() {
                                    @Override
                                    public void onCompleted() {
                                        dialogLoading.hide();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialogLoading.hide();
                                        // Only transport errors reach logFailed here; a result
                                        // delivered to onNext just hides the dialog.
                                        loginHandler.logFailed();
                                    }

                                    @Override
                                    public void onNext(ApiResult result) {
                                        dialogLoading.hide();
                                    }
                                });
                    }

                    @Override
                    public void onError(UiError uiError) {
                        dialogLoading.hide();
                        BusApplication.log("get user info error:" + uiError.toString());
                        loginHandler.logFailed();
                    }

                    @Override
                    public void onCancel() {
                        dialogLoading.hide();
                    }
                });
            }

            @Override
            public void onError(UiError uiError) {
                // Failures and cancels of the login step itself are only logged; the loading
                // dialog has not been shown yet at this point.
                BusApplication.log("登录出错:" + uiError.toString());
            }

            @Override
            public void onCancel() {
                BusApplication.log("登录取消");
            }
        };
    }

    /**
     * 响应物理返回键，返回之前的Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backMain runs for BACK, but the key is still passed to super, so the default back
        // handling also applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) loginHandler.backMain();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 采用QQ进行登录
     */
    public void loginQQ(View view) {
        tencent.setOpenId(BusApplication.getBusApplication().getSpUtil().getQqOpenId());
        tencent.setAccessToken(BusApplication.getBusApplication().getSpUtil().getQqToken(), BusApplication.getBusApplication().getSpUtil().getQqEx());
        // The outcome is not returned here; it is delivered to iUiListener once onActivityResult
        // forwards the result.
        tencent.login(this, "get_user_info,add_t", iUiListener);
    }

    /**
     * QQ登录返回后执行
     *
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // QQ登录的请求码
            case 11101:
                // Hands the QQ login result to iUiListener; any other request code skips the SDK
                // and only reaches super.
                Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
