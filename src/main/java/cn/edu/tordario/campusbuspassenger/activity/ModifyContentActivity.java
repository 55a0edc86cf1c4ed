/*
 * Edits either the user's name or their signature, chosen by an int extra stored under
 * MODIFY_CODE. onCreate sets the title, points the Save button at setName or setSignature, and
 * pre-fills the hint and content from the in-memory user bean. A text watcher keeps content in
 * step with the input and enables Save only for non-empty text. Saving posts the user id and the
 * new text to the matching server call. On status 1 the user bean is updated and persisted, and
 * back returns MyCode.NAME or MyCode.SIGNATURE as the result code.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserModifyName;
import cn.edu.tordario.campusbuspassenger.api.UserModifySignature;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityModifyContentBinding;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改姓名和个性签名的界面
 */
public class ModifyContentActivity extends BaseActivity {
    /**
     * Intent extra key read in onCreate; its int value selects MODIFY_NAME or MODIFY_SIGNATURE.
     */
    public static String MODIFY_CODE = "modify";//通知启动该Activity的信息
    public static final int MODIFY_NAME = 1;//要修改姓名
    public static final int MODIFY_SIGNATURE = 2;//要修改个性签名
    private ActivityModifyContentBinding binding;
    /**
     * Text to send. It is preloaded with the current value when one exists and is updated only by
     * non-empty edits.
     */
    private String content;

    /**
     * 绑定activity视图
     * 根据用户行为判断：修改姓名，还是修改个性签名；
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_content);
        // A missing extra yields 0, which falls to the default case, so no title and no Save
        // listener are set.
        int modifyCode = getIntent().getIntExtra(MODIFY_CODE, 0);
        switch (modifyCode) {
            case MODIFY_NAME:
                binding.tvTitle.setText("修改姓名");
                binding.tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setName();
                    }
                });
                // A value of -1 marks a name that was never set. A generic hint is shown, and
                // content stays null until the user types.
                if (BusApplication.userBean.nickname.equals("-1"))
                    binding.etContent.setHint("输入姓名");
                else {
                    binding.etContent.setHint(BusApplication.userBean.nickname);
                    // Preloading lets setName's empty check pass even before the user has typed
                    // anything.
                    content = BusApplication.userBean.nickname;
                }
                break;
            case MODIFY_SIGNATURE:
                binding.tvTitle.setText("修改签名");
                binding.tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSignature();
                    }
                });
                // Same rule as for the name: -1 means no signature yet, so content stays null
                // until typing.
                if (BusApplication.userBean.signature.equals("-1"))
                    binding.etContent.setHint("输入签名");
                else {
                    binding.etContent.setHint(BusApplication.userBean.signature);
                    // Preloading lets setSignature's empty check pass before any typing.
                    content = BusApplication.userBean.signature;
                }
                break;
            default:
                break;
        }
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field disables Save but leaves content at its last non-empty value.
                // Save stays off until text is typed again.
                if (StringUtil.isEmpty(s.toString())) {
                    binding.tvSave.setTextColor(ContextCompat.getColor(ModifyContentActivity.this, R.color.text_hint));
                    binding.tvSave.setEnabled(false);
                } else {
                    // Example: typing abc stores abc in content and turns Save on in the
                    // dialog_title colour.
                    content = s.toString();
                    binding.tvSave.setTextColor(ContextCompat.getColor(ModifyContentActivity.this, R.color.dialog_title));
                    binding.tvSave.setEnabled(true);
                }
            }
        });
    }

    /**
     * 向服务器修改姓名
     * 成功后修改UserBean对象、SharedUtil中数据，并通知startActivityForResult启动该Activity的父Activity，更新页面信息
     */
    private void setName() {
        // The network is checked first and content second; either failure only shows a toast and
        // sends nothing.
        if (!BusApplication.connectedNet()) BusApplication.toast.show("网络未连接");
        else {
            if (StringUtil.isEmpty(content)) BusApplication.toast.show("输入不能为空");
            else {
                dialogLoading.show();
                UserModifyName modifyName = RetrofitManager.getInstance().getRetrofit().create(UserModifyName.class);
                // user_id and user_name form the rename request, and the id comes from the
                // in-memory user bean.
                Map<String, String> map = new HashMap<>(2);
                map.put("user_id", String.valueOf(BusApplication.userBean.userId));
                map.put("user_name", content);
                modifyName.modifyName(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResult>() {
                            @Override
                            public void onCompleted() {
                                dialogLoading.hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogLoading.hide();
                                // Transport errors show the exception message as it is. The screen
                                // stays open so the user can save again.
                                BusApplication.toast.show(e.getMessage());
                            }

                            @Override
                            public void onNext(ApiResult apiResult) {
                                dialogLoading.hide();
                                // Only status 1 counts as success. The bean changes only after the
                                // server confirms, and it is saved before returning so the stored
                                // copy matches.
                                if (apiResult.statusCode == 1) {
                                    BusApplication.toast.show("修改成功");
                                    BusApplication.userBean.nickname = content;
                                    BusApplication.getBusApplication().getSpUtil().saveUserBean(BusApplication.userBean);
                                    back(MyCode.NAME);
                                } else BusApplication.toast.show("修改失败");
                            }
                        });
            }
        }
    }

    /**
     * 向服务器修改个性签名
     * 成功后修改相应UserBean对象、SharedUtil中数据，并通知startActivityForResult启动该Activity的父Activity，更新页面信息
     */
    private void setSignature() {
        if (!BusApplication.connectedNet()) BusApplication.toast.show("网络未连接");
        else {
            if (StringUtil.isEmpty(content)) BusApplication.toast.show("输入不能为空");
            else {
                dialogLoading.show();
                Map<String, String> map = new HashMap<>(2);
                map.put("user_id", String.valueOf(BusApplication.userBean.userId));
                // The signature request sends custom_signature instead of user_name; otherwise the
                // flow matches setName.
                map.put("custom_signature", content);
                UserModifySignature modifySignature = RetrofitManager.getInstance().getRetrofit().create(UserModifySignature.class);
                modifySignature.modify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResult>() {
                            @Override
                            public void onCompleted() {
                                dialogLoading.hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogLoading.hide();
                                BusApplication.toast.show(e.getMessage());
                            }

                            @Override
                            public void onNext(ApiResult apiResult) {
                                dialogLoading.hide();
                                // On status 1 the in-memory and stored user bean get the new
                                // signature before the result code goes back to the caller.
                                if (apiResult.statusCode == 1) {
                                    BusApplication.toast.show("修改成功");
                                    BusApplication.userBean.signature = content;
                                    BusApplication.getBusApplication().getSpUtil().saveUserBean(BusApplication.userBean);
                                    back(MyCode.SIGNATURE);
                                } else BusApplication.toast.show("修改失败");
                            }
                        });
            }
        }
    }


    /**
     * 监听物理返回键点击事件，点击后返回上级Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves without setting a result, so the caller receives RESULT_CANCELED rather than
        // a MyCode value.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "返回按钮"点击事件，点击后返回上级Activity
     */
    public void onClickBack(View view) {
        // Same exit as the back key: no result is set.
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    /**
     * 执行成功，返回上级Activity
     * @param result 返回值，表示修改了用户个性签名或者姓名
     */
    private void back(int result) {
        // The result must be set before finish so the caller's onActivityResult receives this
        // code.
        setResult(result);
        finish();
        // Called after finish so the in_form_left and out_to_right transition applies to this
        // closing screen.
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }
}
