/*
 * Sign-up screen that binds its layout to a SignUpHandler, which gets the binding, this activity,
 * a new empty UserLoginBean and the inherited loading dialog. Pressing back opens LoginActivity
 * explicitly and then finishes this screen.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.databinding.ActivitySignUpBinding;
import cn.edu.tordario.campusbuspassenger.viewModel.SignUpHandler;

public class SignUpActivity extends BaseActivity {

    private ActivitySignUpBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_sign_up);
        UserLoginBean bean = new UserLoginBean();
        // The bean starts empty, so any values it holds come from the handler and the binding, not
        // from stored login data.
        SignUpHandler handler = new SignUpHandler(this.binding,this,bean,dialogLoading);
        binding.setHandler(handler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not just pop this screen: it starts LoginActivity, so that screen is shown
        // even if it was not under this one in the stack.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
