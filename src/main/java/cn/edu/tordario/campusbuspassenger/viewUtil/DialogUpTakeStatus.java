/*
 * Asks the user whether a bus ride succeeded and reports the answer for one history record to the
 * server. The layout is bound with this object as its click target. takeSuccess and takeFailed
 * send status 1 or 2 through upTakeStatus, which shows the loading dialog, calls the ByBusStatus
 * service on an io thread and handles the reply on the main thread. On a success reply the
 * optional listener gets the status and the dialog closes; otherwise a toast appears and the
 * dialog stays open for another try.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.ByBusStatus;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.DialogUpTakeStatusBinding;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogUpTakeStatus {

    private AlertDialog dialog;
    /**
     * Created on the first upload and reused for later ones.
     */
    private ByBusStatus byBusStatus;
    /**
     * Stays 0 unless it is set through the three-argument constructor or setHistoryId before a
     * button is pressed.
     */
    private int historyId;
    private DialogLoading dialogLoading;
    private OnFinishUpListener listener;

    /**
     * This constructor leaves dialogLoading null. setDialogLoading must therefore be called before
     * either button handler runs, because upTakeStatus uses the field without a check.
     */
    public DialogUpTakeStatus(Activity context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_up_take_status, null);
        DialogUpTakeStatusBinding binding = DialogUpTakeStatusBinding.bind(view);
        binding.setClick(this);
        builder.setView(view);

        dialog = builder.create();
    }

    public DialogUpTakeStatus(Activity context, int historyId, DialogLoading dialogLoading) {
        this(context);
        this.dialogLoading = dialogLoading;
        this.historyId = historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setDialogLoading(DialogLoading dialogLoading) {
        this.dialogLoading = dialogLoading;
    }

    public void setListener(OnFinishUpListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Takes a View so it fits a click handler signature; it sends status 2.
     */
    public void takeFailed(View view) {
        upTakeStatus(2);
    }

    /**
     * Sends status 1, the success value named in OnFinishUpListener.
     */
    public void takeSuccess(View view) {
        upTakeStatus(1);
    }


    private void upTakeStatus(final int status) {
        if (byBusStatus == null) {
            byBusStatus = RetrofitManager.getInstance().getRetrofit().create(ByBusStatus.class);
        }
        dialogLoading.show();

        byBusStatus.up(historyId, status)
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
                        // The error is logged, and the user sees the same message shown for a
                        // rejected reply.
                        BusApplication.logError(e.getMessage());
                        BusApplication.toast.show("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        dialogLoading.hide();
                        BusApplication.log(apiResult.toString());
                        if (apiResult.statusCode == 1) {
                            BusApplication.toast.show("");
                            // The listener runs before the dialog is cancelled; with a null
                            // listener the notification is simply skipped.
                            if (listener != null) listener.finish(status);
                            dialog.cancel();
                        } else {
                            BusApplication.toast.show("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                    }
                });
    }

    public interface OnFinishUpListener {
        /**
         * 已确认用户乘车状态并上传给服务器
         *
         * @param status 乘车状态 1 成功，2 失败
         */
        void finish(int status);
    }
}
