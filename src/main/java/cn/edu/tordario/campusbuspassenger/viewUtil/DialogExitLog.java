/*
 * Bottom-sheet dialog that logs the user out. Its layout gets this object through data binding,
 * and the layout calls exit or cancel with the clicked view. exit overwrites the stored user and
 * login beans with new empty ones, stores a logged-out status, closes the dialog and finishes the
 * host activity with a slide transition.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.databinding.LayoutExitLogBinding;

/**
 * 退出登录对话框
 */

public class DialogExitLog {
    /**
     * 退出登录对话框
     */
    private AlertDialog dialog;
    /**
     * Kept so exit can finish this activity and set its transition.
     */
    private Activity activity;

    public DialogExitLog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_exit_log, null);
        LayoutExitLogBinding layoutExitLogBinding = LayoutExitLogBinding.bind(view);
        // Gives the layout this object, so it can call exit(View) and cancel(View).
        layoutExitLogBinding.setHandler(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setWindowAnimations(R.style.call_dialog_style);
        }
    }

    /**
     * 退出登录
     */
    public void exit(View view) {
        UserBean userBean = new UserBean();
        UserLoginBean userLogBean = new UserLoginBean();
        // Saving newly created, empty beans replaces the stored user and login data.
        BusApplication.getBusApplication().getSpUtil().saveUserBean(userBean);
        BusApplication.getBusApplication().getSpUtil().saveUserLogBean(userLogBean);
        // A stored status of false marks the user as logged out.
        BusApplication.getBusApplication().getSpUtil().saveUserLogStatus(false);

        dialog.cancel();
        activity.finish();
        // Called right after finish() so the activity leaves with the slide-to-right animation.
        activity.overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    public void cancel(View view) {
        dialog.cancel();
    }
}
