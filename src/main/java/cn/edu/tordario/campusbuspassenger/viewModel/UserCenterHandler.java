/*
 * Routes clicks on the user center screen: each method either shows one of the custom dialogs or
 * opens another activity with a slide animation. Name and signature edits both open
 * ModifyContentActivity with a mode extra and separate request codes, so the hosting activity can
 * tell their results apart. The static tempFile names an image file in external storage and is
 * built once, when the class is loaded.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.ModifyContentActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserModifyPassActivity;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogExitLog;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLoading;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogSex;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpLog;

import java.io.File;

/**
 * 用户中心界面自定义Handler
 */

public class UserCenterHandler {
    /**
     * 图片文件
     */
    public static File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    /**
     * Activity
     */
    private Activity context;
    /**
     * 用户Bean
     */
    private UserBean userBean;
    /**
     * 性别tv
     */
    private TextView tvSex;
    /**
     * progressDialog
     */
    private DialogLoading dialogLoading;

    public UserCenterHandler(Activity context, UserBean userBean, TextView tvSex, DialogLoading dialogLoading) {
        this.context = context;
        this.userBean = userBean;
        this.tvSex = tvSex;
        this.dialogLoading = dialogLoading;
    }

    /**
     * @return 图片名
     */
    private static String getPhotoFileName() {
        // The name joins the user id and the current time in milliseconds; for example, id 12 at
        // 5000 ms gives 125000.jpg. It runs during static initialization, so
        // BusApplication.userBean must already be set when this class is first used.
        String fileName = String.valueOf(BusApplication.userBean.userId)+String.valueOf(System.currentTimeMillis());
        return fileName + ".jpg";
    }

    /**
     * 返回上一页
     * @param view v
     */
    public void back(View view){
        // finish is called first, and overridePendingTransition then applies the slide-left pair
        // to the closing transition.
        context.finish();
        context.overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    /**
     * 更新日志
     * @param view v
     */
    public void changeLog(View view){
        new DialogUpLog(context).show();
    }

    /**
     * 修改性别
     * @param view v
     */
    public void sex(View view){
        new DialogSex(context, userBean, tvSex, dialogLoading).show();
    }

    /**
     * 密码修改
     * @param view v
     */
    public void changePass(View view) {
        Intent intent = new Intent(context, UserModifyPassActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    public void name(View view){
        Intent intent = new Intent(context,ModifyContentActivity.class);
        intent.putExtra(ModifyContentActivity.MODIFY_CODE,ModifyContentActivity.MODIFY_NAME);
        // MyCode.NAME is the request code returned to the hosting activity's onActivityResult when
        // the edit screen closes.
        context.startActivityForResult(intent,MyCode.NAME);
        context.overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    public void signature(View view){
        Intent intent = new Intent(context,ModifyContentActivity.class);
        intent.putExtra(ModifyContentActivity.MODIFY_CODE,ModifyContentActivity.MODIFY_SIGNATURE);
        // Opens the same screen as name, told apart by MODIFY_SIGNATURE in the extra and by
        // MyCode.SIGNATURE as the request code.
        context.startActivityForResult(intent,MyCode.SIGNATURE);
        context.overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    /**
     * 退出登录
     * @param v v
     */
    public void exitLog(View v){
        new DialogExitLog(context).show();
    }


}
