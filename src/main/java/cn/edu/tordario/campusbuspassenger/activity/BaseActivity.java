package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLoading;

/**
 * Base of the app's screens: holds the shared loading dialog, created before a subclass's
 * onCreate continues, and hides the soft keyboard on request.
 */
public class BaseActivity extends AppCompatActivity {
    protected DialogLoading dialogLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogLoading = new DialogLoading(this);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
