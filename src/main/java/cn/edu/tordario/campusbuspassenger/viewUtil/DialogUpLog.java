/*
 * Builds a bottom-anchored avatar picker dialog whose layout buttons call camera, gallery or
 * cancel. Each choice first closes the dialog. camera checks the runtime camera permission: when
 * it is granted it starts the capture app, and when it is not it asks for the permission instead
 * of taking a photo. gallery starts an image picker. Both choices report back through the
 * activity's result callback with their MyCode request codes.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.LayoutUpLogBinding;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.viewModel.UserCenterHandler;

/**
 * 更换头像对话框：拍照或从相册选择。结果由UserCenterActivity.onActivityResult处理
 */
public class DialogUpLog {
    private AlertDialog dialog;
    private Activity activity;

    public DialogUpLog(Activity activity) {
        this.activity = activity;
        // No parent, since setView attaches the view to the dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_up_log, null);
        LayoutUpLogBinding binding = LayoutUpLogBinding.bind(view);
        // The layout calls camera, gallery and cancel through this handler.
        binding.setHandler(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
        // The window is adjusted after show; all changes are skipped if getWindow returns null.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Full screen width with height fitted to the content, so the dialog spans the bottom
            // edge.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sets the dialog's enter and exit animations from this style.
            dialogWindow.setWindowAnimations(R.style.call_dialog_style);
        }
    }

    /**
     * 拍照；没有相机权限时先申请（108），由UserCenterActivity在授权后打开相机
     */
    public void camera(View view) {
        dialog.cancel();
        // Only a granted permission leads to the capture intent; otherwise nothing is launched on
        // this tap.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image into the shared temp file,
            // not return it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(UserCenterHandler.tempFile));
            activity.startActivityForResult(intent, MyCode.PHOTO_REQUEST_TAKE_PHOTO);
        } else {
            // Request code 108 must match the code the activity checks in its permission-result
            // callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 108);
        }
    }

    /**
     * 从相册选择
     */
    public void gallery(View view) {
        dialog.cancel();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Restricts the picker to images in external storage; the chosen image's Uri comes back in
        // the result data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, MyCode.PHOTO_REQUEST_GALLERY);
    }

    public void cancel(View view) {
        dialog.cancel();
    }
}
