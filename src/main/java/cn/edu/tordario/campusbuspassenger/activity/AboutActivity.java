/*
 * Shows the app's about screen: the installed version code is formatted into a text view, three
 * click handlers each open WebViewActivity with a URL and a title taken from string resources, and
 * both the on-screen back button and the hardware back key close the screen with a slide-out
 * animation.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // The start_log resource is used as a format string, so it must contain a placeholder that
        // accepts the value returned by StringUtil.getVersionCode.
        TextView textView = findViewById(R.id.tv_version);
        textView.setText(String.format(
                getString(R.string.start_log),
                StringUtil.getVersionCode(this)));
    }

    public void onClickBack(View view) {
        back();
    }

    /**
     * Shared by the back button and the back key so both leave with the same left-to-right slide;
     * the transition call comes after finish so it applies to this exit.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }

    /**
     * version, app and team differ only in which url and title resources they pass, always under
     * the extra keys url and title, and all enter with a right-to-left slide.
     */
    public void version(View view) {
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url",getString(R.string.version_url));
        intent.putExtra("title",getString(R.string.version));
        startActivity(intent);
        overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    public void app(View view) {
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url",getString(R.string.app_url));
        intent.putExtra("title",getString(R.string.app));
        startActivity(intent);
        overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    public void team(View view) {
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url",getString(R.string.team_url));
        intent.putExtra("title",getString(R.string.team));
        startActivity(intent);
        overridePendingTransition(R.anim.in_form_right,R.anim.out_to_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
