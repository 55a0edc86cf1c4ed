/*
 * Shows a new-version dialog whose layout gets the Version object through data binding; its button
 * only closes the dialog. The constructor builds everything, and show displays it with a
 * transparent window background.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.Version;
import cn.edu.tordario.campusbuspassenger.databinding.DialogUpdateVersionBinding;

/**
 * 新版本提示对话框，显示新版本号和更新内容
 */
public class DialogVersionUpdate {
    /**
     * Assigned at the end of the constructor; the click listener reads this field only when
     * clicked.
     */
    private AlertDialog dialog;

    public DialogVersionUpdate(Activity activity, Version version) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_version, null);
        DialogUpdateVersionBinding binding = DialogUpdateVersionBinding.bind(view);
        // The layout shows the version number and notes from this object; no other code here reads
        // it.
        binding.setData(version);
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field at click time, after create has assigned it, so the reference is
                // set once the dialog is visible.
                dialog.cancel();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Removes the default dialog background so only the layout's own views show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
