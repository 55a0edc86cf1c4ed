/*
 * Modal loading indicator: an AlertDialog whose only content is an animated image from the
 * binding. The animation starts in show and stops in hide. show does nothing while the owning
 * activity is finishing.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.databinding.DialogLoadingBinding;

/**
 * 全局加载弹窗
 */

public class DialogLoading {
    private AlertDialog dialog;
    private AnimationDrawable animationDrawable;
    /**
     * An Activity so show can check isFinishing.
     */
    private Activity context;

    public DialogLoading(Activity context) {
        this.context = context;
        DialogLoadingBinding dialogLoadingBinding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        // The cast requires the image's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        animationDrawable = (AnimationDrawable) dialogLoadingBinding.imgView.getDrawable();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The image view itself becomes the dialog's content.
        builder.setView(dialogLoadingBinding.imgView);
        dialog = builder.create();
    }

    public void show() {
        // Showing a dialog for a finishing activity can throw, so in that case neither the dialog
        // nor the animation starts.
        if (!context.isFinishing()) {
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            animationDrawable.start();
        }
    }

    public void hide() {
        // Stops the frame animation before closing the dialog.
        animationDrawable.stop();
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
