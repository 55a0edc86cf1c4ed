/*
 * Lets a user set a new password for the account whose phone number arrives in the launching
 * intent. On confirm it checks that both fields are non-empty and equal, hashes the password with
 * MD5 and sends it with the phone as the account through a Retrofit service. The screen finishes
 * only when the response status code is 1; otherwise it stays open for another try.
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
import cn.edu.tordario.campusbuspassenger.api.UserModifyPass;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityReSetPassBinding;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReSetPassActivity extends BaseActivity {
    private ActivityReSetPassBinding binding;
    private String phone;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_re_set_pass);
        Intent intent = getIntent();
        // Phone number passed by the launcher under the key phone; it is sent as user_account, so
        // the reset targets whichever account this names.
        phone=intent.getStringExtra("phone");
        binding.etPass.setSingleLine();
        binding.etSurePass.setSingleLine();
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPass();
            }
        });
    }
    /**
     * 重设密码
     */
    private void resetPass(){
        String pass=binding.etPass.getText().toString();
        String pass2=binding.etSurePass.getText().toString();
        // Checks run in order: either field empty, then a mismatch; only when both pass is a
        // request made.
        if(StringUtil.isEmpty(pass)||StringUtil.isEmpty(pass2)){
            BusApplication.toast.show("输入不能为空");
        }else{
            if(!pass.equals(pass2)){
                BusApplication.toast.show("两次密码不一致");
            }else{
                // Capacity 2 matches the two fields put below.
                Map<String,String> map=new HashMap<>(2);
                // The map carries the MD5 hash of the new password, not the typed text.
                pass=Md5Utils.getMD5(pass);
                map.put("user_new_password",pass);
                map.put("user_account",phone);
                UserModifyPass modifyPass= RetrofitManager.getInstance().getRetrofit().create(UserModifyPass.class);
                dialogLoading.show();
                modifyPass.modifyPass(map)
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
                                BusApplication.toast.show("重设失败");
                            }

                            @Override
                            public void onNext(ApiResult apiResult) {
                                // Status code 1 is treated as success; any other code, like a
                                // request error, shows the failure toast and keeps the screen
                                // open.
                                dialogLoading.hide();
                                if(apiResult.statusCode==1){
                                    BusApplication.toast.show("重设成功");
                                    finish();
                                    overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
                                }else{
                                    BusApplication.toast.show("重设失败");
                                }
                            }
                        });
            }
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
            // Consuming the back key keeps the default finish from running alongside this one with
            // its slide animation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 点击返回
     * @param view
     */
    public void onClickBack(View view){
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }
}
