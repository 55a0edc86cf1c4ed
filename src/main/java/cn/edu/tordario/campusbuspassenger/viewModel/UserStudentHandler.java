/*
 * Backs the student-id screen: its two click handlers read the binding's text fields and close the
 * activity with a slide animation. sure accepts input only when both fields are non-empty, then
 * writes the id into the shared user bean, saves it and closes.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.app.Activity;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityStudentIdBinding;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

/**
 * 学号绑定界面Handler
 */
public class UserStudentHandler {
    private Activity activity;
    private ActivityStudentIdBinding binding;

    public UserStudentHandler(Activity activity, ActivityStudentIdBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public void back(View view) {
        activity.finish();
        // Must follow finish so the closing slide animation replaces the default one.
        activity.overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    /**
     * 保存学号：姓名和学号都不能为空，学号存入用户信息
     */
    public void sure(View view) {
        String name = binding.etName.getText().toString();
        String studentId = binding.etStu.getText().toString();
        // Null and "" count as empty; whitespace-only input passes.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(studentId)) {
            BusApplication.toast.show("输入不能为空");
        } else {
            BusApplication.userBean.studentId = studentId;
            // Saving after the assignment stores the updated bean, so the new id survives a
            // restart of the app.
            BusApplication.getBusApplication().getSpUtil().saveUserBean(BusApplication.userBean);
            BusApplication.toast.show("保存成功");
            // Closes the screen only on success; on a failed check the user stays to correct the
            // input.
            back(view);
        }
    }
}
