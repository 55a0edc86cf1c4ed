/*
 * Confirms and sends the cancellation of a bus call identified by historySId. The sure button
 * posts status 0 for that id, while the cancel and close buttons just cancel the dialog. A
 * caller-supplied DialogLoading is shown while the request runs. When the server replies, the
 * dialog closes and, on statusCode 1, CancelListener.cancelSuccess is called; otherwise a toast
 * asks the user to retry. The dialog is built once in the constructor and displayed by show().
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.CallBusStatus;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.DialogCancelCallBinding;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogCancelCall {
    /**
     * Id sent with every update; it is fixed for the lifetime of this dialog.
     */
    private int historySId;
    private CancelListener cancelListener;
    private AlertDialog dialog;
    /**
     * Supplied by the caller, so the same loading dialog can be shared with the host screen.
     */
    private DialogLoading dialogLoading;

    public DialogCancelCall(Context context, DialogLoading dialogLoading, int historySId, CancelListener cancelListener) {
        this.dialogLoading = dialogLoading;
        this.historySId = historySId;
        this.cancelListener = cancelListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_call, null);
        // Binding for dialog_cancel_call gives typed access to its buttons.
        DialogCancelCallBinding cancelCallBinding = DialogCancelCallBinding.bind(view);
        cancelCallBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upStatus();
            }
        });
        cancelCallBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without contacting the server.
                dialog.cancel();
            }
        });
        cancelCallBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        builder.setView(view);
        dialog = builder.create();
    }

    /**
     * 向服务器更新呼车状态
     */
    private void upStatus() {
        // Shown before the request; every callback below hides it, so it never stays up after an
        // outcome.
        dialogLoading.show();
        CallBusStatus callBusStatus = RetrofitManager.getInstance().getRetrofit().create(CallBusStatus.class);
        // Sends historySId with status value 0. The request runs on an IO thread, and the
        // callbacks run on the main thread so they can touch views.
        callBusStatus.up(historySId, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult>() {
                    @Override
                    public void onCompleted() {
                        dialogLoading.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogLoading.hide();
                        BusApplication.logError(e.getMessage());
                        // On a network error the confirmation dialog stays open, so the user can
                        // press sure again.
                        BusApplication.toast.show("操作失败，请重试");
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        dialogLoading.hide();
                        // The dialog closes on any server reply, but only statusCode 1 notifies
                        // the listener.
                        dialog.cancel();
                        if (apiResult.statusCode == 1) {
                            cancelListener.cancelSuccess();
                        } else {
                            BusApplication.toast.show("操作失败，请重试");
                        }
                    }
                });
    }

    public void show() {
        dialog.show();
        // The window is fetched after show(). Its transparent background removes the default
        // dialog frame so only the layout is drawn.
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Called on the main thread after the server accepts the cancellation.
     */
    public interface CancelListener {
        void cancelSuccess();
    }
}
