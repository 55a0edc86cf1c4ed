/*
 * Settings screen with two switches, one for vibration and one for sound, each saved through the
 * app's SpUtil as soon as it changes. The listeners are attached first and the switches are then
 * set from the stored values, so the screen opens showing the saved state. Leaving by the back key
 * or the back view always finishes with the same slide-out animation.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding bind
                = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        bind.switchShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BusApplication.getBusApplication().getSpUtil().setShockSetting(isChecked);
            }
        });

        bind.switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BusApplication.getBusApplication().getSpUtil().setSoundSetting(isChecked);
            }
        });
        // The listeners are already attached, so if this changes a switch's state, its listener
        // runs and writes the same stored value back.
        bind.switchShock.setChecked(BusApplication.getBusApplication().getSpUtil().getShockSetting());
        bind.switchSound.setChecked(BusApplication.getBusApplication().getSpUtil().getSoundSetting());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the left-to-right slide pair instead of the default
        // transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same exit as the back key; the view argument is not used.
     */
    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.in_form_left, R.anim.out_to_right);
    }
}
