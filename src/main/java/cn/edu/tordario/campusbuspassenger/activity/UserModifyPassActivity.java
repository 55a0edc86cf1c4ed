/*
 * Password-change screen that makes its four input fields single-line and binds the layout to a
 * UserModifyPassHandler, which gets this activity, the binding and the inherited loading dialog.
 * Back finishes with the slide-out animation used by the other settings screens.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityModifyPassBinding;
import cn.edu.tordario.campusbuspassenger.viewModel.UserModifyPassHandler;

public class UserModifyPassActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityModifyPassBinding bind = DataBindingUtil.setContentView(this, R.layout.activity_modify_pass);
        // Forcing single-line keeps each field to one line, so Enter cannot add line breaks to the
        // old password, new password, phone number or SMS key.
        bind.etPass.setSingleLine();
        bind.etPassNew.setSingleLine();
        bind.etPhone.setSingleLine();
        bind.etSmsKey.setSingleLine();

        UserModifyPassHandler handler = new UserModifyPassHandler(this,bind,dialogLoading);
        bind.setHandler(handler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
