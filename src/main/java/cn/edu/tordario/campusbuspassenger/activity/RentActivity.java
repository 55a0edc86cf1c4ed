/*
 * Collects a bus rental request (contact phone, real name, purpose, start and end points,
 * passenger count and a date from a picker dialog) and submits it through a Retrofit service.
 * Submission stops early with a toast when the network is down, any field is empty, the passenger
 * count is zero or the phone is shorter than 11 characters. A status of 1 closes the screen; any
 * other status or an error keeps it open with a message.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.IRent;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.Rent;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityRentBinding;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogDatePick;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentActivity extends BaseActivity {
    private ActivityRentBinding binding;
    /**
     * Built on the first tap of the time field and reused afterwards, keeping its one
     * sure-listener.
     */
    private DialogDatePick dialogDatePick;
    /**
     * Set only by the picker's callback, so it stays null until a date is chosen and the
     * completeness check holds back submission until then.
     */
    private String time;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_rent);
        binding.etPeople.setSingleLine();
        binding.etPhone.setSingleLine();
        binding.etRealName.setSingleLine();
        binding.etRentExplain.setSingleLine();
        binding.etRentStart.setSingleLine();
        binding.etRentTerminal.setSingleLine();
        binding.tvSelectRentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogDatePick==null){
                    // Created lazily so the dialog and its callback are built once per activity
                    // instead of on every tap.
                    dialogDatePick=new DialogDatePick(RentActivity.this);
                    dialogDatePick.setOnClickSure(new DialogDatePick.OnClickSure() {
                        @Override
                        public void Sure(String t) {
                            time=t;
                            binding.tvSelectRentTime.setText(time);
                        }
                    });
                }
                dialogDatePick.show();
            }
        });
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up();
            }
        });
    }
    /**
     * 上传租车信息
     */
    private void up(){
        if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
            return;
        }
        String phone=binding.etPhone.getText().toString();
        String realName=binding.etRealName.getText().toString();
        String rentExplain=binding.etRentExplain.getText().toString();
        String rentStart=binding.etRentStart.getText().toString();
        String rentTerminal=binding.etRentTerminal.getText().toString();
        // An empty passenger field leaves people at 0, which the check below counts as incomplete.
        int people=0;
        String p=binding.etPeople.getText().toString();
        if(!StringUtil.isEmpty(p)){
            people=Integer.parseInt(p);
        }
        if(StringUtil.isEmpty(phone)||StringUtil.isEmpty(realName)
                ||StringUtil.isEmpty(rentExplain)||StringUtil.isEmpty(rentStart)
                ||StringUtil.isEmpty(rentTerminal)||StringUtil.isEmpty(time)||
                people==0){
            BusApplication.toast.show("请将租车内容填写完整");
        }else{
            // Only a minimum length of 11 is enforced, so 10 characters are rejected while 12
            // pass.
            if(phone.length()<11){
                BusApplication.toast.show("手机号错误");
            }else{
                // Rent bundles the fields, and getMap supplies the request parameters.
                Rent rent=new Rent(rentExplain,realName,people,phone,rentStart,rentTerminal,time);
                dialogLoading.show();
                IRent iRent=RetrofitManager.getInstance().getRetrofit().create(IRent.class);
                    iRent.rent(rent.getMap())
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
                                    // Shows the throwable's own message; the screen stays open so
                                    // the form can be sent again.
                                    BusApplication.toast.show(e.getMessage());
                                }

                                @Override
                                public void onNext(ApiResult apiResult) {
                                    dialogLoading.hide();
                                    if(apiResult.statusCode==1){
                                        BusApplication.toast.show("租车信息发送成功");
                                        // On success back() both finishes and applies the
                                        // slide-back animation, the same path as the back key and
                                        // button.
                                        back();
                                    }else{
                                        BusApplication.toast.show("租车失败,请重试");
                                    }
                                }
                            });
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            back();
            // Returning true consumes the key so the default finish does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void back(){
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }

    public void onClickBack(View view){
        back();
    }
}
