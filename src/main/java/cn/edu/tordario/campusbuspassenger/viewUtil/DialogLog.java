/*
 * Builds a login prompt dialog once in the constructor; after that, show displays it and the
 * layout's buttons call login or cancel. login closes the dialog before opening the login screen
 * with a slide-in animation.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.LoginActivity;
import cn.edu.tordario.campusbuspassenger.databinding.DialogMainLogBinding;

/**
 * 提示登录对话框
 */
public class DialogLog {
    private AlertDialog dialog;
    private Activity activity;

    public DialogLog(Activity activity) {
        this.activity = activity;
        // Inflated with no parent because the view goes into the dialog through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_main_log, null);
        DialogMainLogBinding binding = DialogMainLogBinding.bind(view);
        // The layout calls login and cancel through this handler.
        binding.setHandler(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
        // Replacing the window background with a transparent colour leaves only the layout's own
        // views visible, not the default dialog frame.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 去登录
     */
    public void login(View view) {
        // Closed before the new activity starts, so the dialog is not still showing when the user
        // returns.
        dialog.cancel();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so that transition uses these slide animations.
        activity.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }

    public void cancel(View view) {
        dialog.cancel();
    }
}
