/*
 * Displays one news item handed over by NewsActivity by binding it into the layout, and finishes
 * with a slide-back animation on either the back key or the back button.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.News;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityNewsContentBinding;

public class NewsContentActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The key must match the one NewsActivity uses when it builds the bundle, the News class
        // simple name.
        News news = (News) intent.getExtras().getSerializable(News.class.getSimpleName());
        ActivityNewsContentBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_news_content);
        binding.setNews(news);
    }
    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
            // Returning true consumes the key so only this finish and animation run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickBack(View view){
        finish();
        overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
    }
}
