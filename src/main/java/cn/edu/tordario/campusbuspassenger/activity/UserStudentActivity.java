/*
 * Student-ID screen that makes the name and student-number fields single-line and binds the layout
 * to a UserStudentHandler built from this activity and the binding. There is no back-key override,
 * so the default behaviour applies.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityStudentIdBinding;
import cn.edu.tordario.campusbuspassenger.viewModel.UserStudentHandler;

public class UserStudentActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStudentIdBinding bind
                = DataBindingUtil.setContentView(this, R.layout.activity_student_id);
        bind.etName.setSingleLine();
        bind.etStu.setSingleLine();
        UserStudentHandler handler = new UserStudentHandler(this,bind);

        bind.setHandler(handler);
    }
}
