/*
 * Shows a three-slide intro and then sends the user on to MainActivity. When Done is pressed, the
 * first-start flag is saved as false. On Android 6.0 and later, a dialog that cannot be cancelled
 * explains the request, and its button asks for storage, coarse location and phone-state
 * permissions. The permission callback then opens MainActivity whatever the user chose, while
 * earlier versions open it at once. The back key is swallowed throughout, so Done is the only way
 * forward.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;

import com.github.paolorotolo.appintro.AppIntro2;

/**
 * 引导页面显示、获取权限
 */
public class GuideActivity extends AppIntro2 {
    //定义用于识别用户响应权限对话框的值，该值由开发者确定。根据不同的值决定后续程序逻辑
    public static final int PERMISSION_CODE = 107;

    /**
     * 设置页面显示、页面效果
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides appear in the order they are added, so reordering these calls reorders the intro.
        addSlide(new GuideFragment1());
        addSlide(new GuideFragment2());
        addSlide(new GuideFragment3());
        showStatusBar(false);
        showSkipButton(false);
        setIndicatorColor(
                ContextCompat.getColor(this, R.color.orange),
                ContextCompat.getColor(this, R.color.text_hint));
    }

    /**
     * 从引导页面跳转到主页面，即MainActivity;
     * 如果是高API版本，先要求用户授予权限才能进入主页面。否则直接进入主页面
     * 不允许通过按手机返回键进行页面切换
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // The flag is written before branching, so it is stored even if the user leaves during the
        // permission step.
        BusApplication.getBusApplication().getSpUtil().saveFirstStartStatus(false);
        //当前sdk版本是否不低于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // MainActivity is not started here: on this path it is opened only from
            // onRequestPermissionsResult, after the dialog's button has triggered the request.
            getPermission(this);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Called right after startActivity so the transition applies to this switch, before
            // finish closes the guide.
            overridePendingTransition(R.anim.in_form_bottom, R.anim.out_to_top);
            finish();
        }
    }

    /**
     * 弹出说明权限用途的对话框，该对话框不能通过按返回键关闭
     * 用户在该对话框点击“确定”后执行权限请求
     *
     * @param activity 当前活动
     */
    private void getPermission(final Activity activity) {
        // 获取写入存储、位置、设备ID等权限
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("橙子公交提示你");
        builder.setMessage("接下来我们将获取一些权限，以便更好的提供服务。权限只会用于橙子公交，我们不会涉及你的隐私，请务必同意哟。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The answer arrives in onRequestPermissionsResult tagged with PERMISSION_CODE,
                // and the activity passed in is this same activity.
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_CODE);
            }
        });
        // With no cancel path, the confirm button is the only way to close the dialog, so
        // dismissing it always leads to the permission request.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 用户点击“允许”、“拒绝”选项后执行该方法，两种情况都跳转到主页面并关闭引导页面
     *
     * @param requestCode  请求码
     * @param permissions  相关权限
     * @param grantResults 返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // Only the first entry, write storage, is checked, and both branches open
            // MainActivity. A denial, or an empty result array from an interrupted request, still
            // moves the user on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_form_bottom, R.anim.out_to_top);
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_form_bottom, R.anim.out_to_top);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK consumes the key before super sees it; every other key gets the
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
