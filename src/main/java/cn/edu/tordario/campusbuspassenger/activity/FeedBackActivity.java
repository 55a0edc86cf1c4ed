/*
 * Hosts the feedback screen, whose content and clicks are driven by a FeedBackHandler bound into
 * the data-binding layout; the activity itself only handles leaving, closing with a left-to-right
 * slide from either the hardware back key or the on-screen back button.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityFeedbackBinding;
import cn.edu.tordario.campusbuspassenger.viewModel.FeedBackHandler;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackBinding binding= DataBindingUtil
                .setContentView(this,R.layout.activity_feedback);
        // A new FeedBackHandler built with this activity is stored in the binding, so the layout's
        // expressions can call into it.
        binding.setHandler(new FeedBackHandler(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }
}
