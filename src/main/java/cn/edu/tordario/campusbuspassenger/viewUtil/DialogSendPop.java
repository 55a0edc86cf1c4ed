/*
 * Dialog for typing a short message and posting it, with the current user's id, at a map
 * coordinate. show() clears the text, hides the progress bar and stores the coordinate as the send
 * button's tag; the button reads it back and calls send. The progress bar's visibility doubles as
 * the in-flight flag. On statusCode 1 the message goes to PopDialogListener and the dialog closes.
 * On any other reply or an error, a toast asks the user to retry and the dialog stays open.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.ISendPop;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.DialogPopMainBinding;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import com.baidu.mapapi.model.LatLng;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发送泡泡的窗口
 */

public class DialogSendPop {
    private AlertDialog dialog;
    private PopDialogListener popDialogListener;
    /**
     * Kept as a field because show and send reach the views through it after construction.
     */
    private DialogPopMainBinding popMainBinding;

    public DialogSendPop(Context context, PopDialogListener popDialogListener) {
        this.popDialogListener = popDialogListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_main, null);
        popMainBinding = DataBindingUtil.bind(view);
        popMainBinding.btnSendPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here view is the send button, whose tag holds the coordinate from the most
                // recent show().
                LatLng latLng = (LatLng) view.getTag();
                send(latLng);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
    }

    public void show(LatLng latLng) {
        popMainBinding.etPopMsg.setText("");
        popMainBinding.popProgress.setVisibility(View.INVISIBLE);
        // The tag is reset on each show, so a reused dialog sends to the newest coordinate.
        popMainBinding.btnSendPop.setTag(latLng);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 发送泡泡
     */
    private void send(LatLng latLng) {
        // Final so the callback can pass the same text to the listener.
        final String popMsg = popMainBinding.etPopMsg.getText().toString();
        // Empty input is rejected here and no request is sent, nor while one is in flight.
        if (StringUtil.isEmpty(popMsg)) {
            BusApplication.toast.show("输入不能为空哦");
        } else if (popMainBinding.popProgress.getVisibility() != View.VISIBLE) {
            popMainBinding.popProgress.setVisibility(View.VISIBLE);
            ISendPop iSendPop = RetrofitManager.getInstance().getRetrofit().create(ISendPop.class);
            // userId is read from BusApplication.userBean at send time. The request runs on an IO
            // thread and the callbacks run on the main thread.
            iSendPop.send(BusApplication.userBean.userId, popMsg, latLng.latitude, latLng.longitude)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ApiResult>() {
                        @Override
                        public void onCompleted() {
                            popMainBinding.popProgress.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            popMainBinding.popProgress.setVisibility(View.INVISIBLE);
                            BusApplication.toast.show("发送失败，请重试");
                            BusApplication.logError("发送泡泡错误:" + e.getMessage());
                        }

                        @Override
                        public void onNext(ApiResult apiResult) {
                            popMainBinding.popProgress.setVisibility(View.INVISIBLE);
                            if (1 == apiResult.statusCode) {
                                // The listener gets the text before the dialog closes.
                                popDialogListener.sendPop(popMsg);
                                dialog.cancel();
                            } else {
                                // The dialog stays open with its text kept, so the user can send
                                // again.
                                BusApplication.toast.show("发送失败，请重试");
                            }
                        }
                    });
        }
    }

    public interface PopDialogListener {
        /**
         * @param msg 发送的内容
         */
        void sendPop(String msg);
    }
}
