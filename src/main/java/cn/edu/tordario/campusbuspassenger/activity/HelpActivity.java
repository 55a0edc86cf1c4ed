/*
 * Shows the help layout and leaves it with a slide-out animation, whether a view click or the
 * hardware back key triggers the exit.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * 帮助页面
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }

    /**
     * Sends a view click down the same exit path as the back key.
     */
    public void onClickBack(View view) {
        back();
    }

    private void back() {
        finish();
        // This must come right after finish, so the given animations replace the default close
        // transition.
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
