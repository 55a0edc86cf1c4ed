/*
 * Shows a bottom-anchored dialog with a two-entry wheel and, on confirm, sends the chosen sex to
 * the server through a Retrofit service and RxJava. The constructor builds the dialog and wheel
 * once, and show() displays it and styles its window. The confirm button reads the wheel position
 * and calls setSex. setSex checks the network, swaps the picker for the shared loading dialog and
 * runs the request on an io thread. The reply is handled on the main thread; on success it updates
 * the passed UserBean, saves it and writes the matching wheel entry into the passed TextView.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserModifySex;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogSex implements View.OnClickListener {

    private AlertDialog dialog;
    /**
     * Wheel entries; index sex - 1 is also read to fill tvSex after a successful update, so the
     * list needs one entry per sex code.
     */
    private final ArrayList<String> arrayList;
    private WheelView wheelView;
    private UserBean userBean;
    private TextView tvSex;
    private DialogLoading dialogLoading;

    /**
     * The caller's UserBean and TextView are kept by reference and changed on success;
     * dialogLoading is shown and hidden around the request.
     */
    public DialogSex(Activity activity, UserBean userBean, TextView tvSex, DialogLoading dialogLoading) {

        this.userBean = userBean;
        this.tvSex = tvSex;
        this.dialogLoading = dialogLoading;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_set_sex, null);
        builder.setView(view);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);

        // Two entries match the two sex codes, 1 and 2, that onClick can produce.
        arrayList = new ArrayList<>(2);
        arrayList.add("");
        arrayList.add("");

        wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(activity));
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = ContextCompat.getColor(activity, R.color.orange);
        style.selectedTextSize = 20;
        style.textColor = ContextCompat.getColor(activity, R.color.text_hint);
        wheelView.setSkin(WheelView.Skin.None);
        wheelView.setStyle(style);
        wheelView.setWheelData(arrayList);


        // The dialog is only created here; nothing appears until show() is called.
        dialog = builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.cancel();
                break;
            case R.id.tv_sure:
                // Wheel positions start at 0 while sex codes start at 1, so position 0 sends 1 and
                // position 1 sends 2.
                int index = wheelView.getCurrentPosition();
                setSex(index + 1);
                break;
        }
    }

    /**
     * Window settings are applied after dialog.show(): they pin the dialog to the bottom edge at
     * full width, with a transparent background and the call_dialog_style animations.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.call_dialog_style);
        }
    }

    private void setSex(final int sex) {
        // Without a network the method returns before cancelling the picker, so the picker stays
        // open and the user can retry.
        if (!BusApplication.connectedNet()) {
            dialogLoading.hide();
            BusApplication.toast.show("");
            return;
        }

        // The picker closes before the loading dialog appears, so only one of them is on screen
        // during the request.
        dialog.cancel();
        dialogLoading.show();
        UserModifySex userModifySex = RetrofitManager.getInstance().getRetrofit().create(UserModifySex.class);
        // The request body holds the user's id and the new code, both as strings.
        Map<String, String> map = new HashMap<>(2);
        {
            map.put("user_id", String.valueOf(userBean.userId));
            map.put("", String.valueOf(sex));
        }

        userModifySex.modify(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is hidden in every callback, so it closes whether the
                        // stream emits, completes or fails.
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
                        // statusCode 1 is the only success case; only then are the in-memory bean,
                        // its stored copy and the label changed, in that order.
                        if (apiResult.statusCode == 1) {
                            BusApplication.toast.show("");
                            userBean.sex = sex;
                            BusApplication.getBusApplication().getSpUtil().saveUserBean(userBean);
                            // sex - 1 maps the code back to its wheel entry; for example, code 2
                            // reads index 1.
                            tvSex.setText(arrayList.get(sex - 1));
                        } else {
                            BusApplication.toast.show("");
                        }
                    }
                });
    }


}
