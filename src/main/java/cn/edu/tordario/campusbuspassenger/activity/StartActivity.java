/*
 * Splash screen that shows the app version, waits about two seconds on a background thread, and
 * then hands control to the main thread through MyHandler. If the stored first-start flag is true
 * it opens GuideActivity. Otherwise it tries to show an advert image with a five-second skip
 * countdown and then opens MainActivity. With no network, or if the image fails to load, it goes
 * straight to MainActivity. The skip button and the back key jump to MainActivity at any time, and
 * onDestroy stops the countdown and the image load.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityStartBinding;
import cn.edu.tordario.campusbuspassenger.utils.ImageUtils;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

public class StartActivity extends AppCompatActivity {


    private ActivityStartBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this,R.layout.activity_start);
        // The version from StringUtil is put into the start_log format string.
        String log = String.format(getString(R.string.start_log),StringUtil.getVersionCode(this));
        this.binding.tvAppNameVersion.setText(log);
        this.binding.btnSkipAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMainActivity();
            }
        });

        // Must be assigned before the thread starts, because the thread reads this field. Created
        // here on the main thread, so its messages are handled on the main looper.
        this.myHandler = new MyHandler(this);
        new Thread(){
            @Override
            public void run() {
                super.run();

                // Two one-second sleeps give a delay of about two seconds. An interrupt is only
                // printed, and the loop goes on to the next pass.
                int count = 2;
                while (count > 0){
                    count--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // A true first-start flag sends what 0, which opens the guide; false sends what 1,
                // which loads the advert.
                if (BusApplication.getBusApplication().getSpUtil().getFirstStartStatus() ){
                    Message msg = Message.obtain();
                    msg.what = 0;
                    myHandler.sendMessage(msg);

                }else {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    myHandler.sendMessage(msg);

                }

            }
        }.start();
    }

    /**
     * Static, with a weak reference, so a pending message does not keep a closed activity alive.
     * If the activity is gone or finishing, the message is dropped.
     */
    private static class MyHandler extends Handler{

        private WeakReference<StartActivity> weakReference;

        MyHandler(StartActivity activity){
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StartActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()){
                if (msg.what == 0){
                    activity.toGuide();
                }else if (msg.what == 1){
                    activity.getAd();
                }
            }
        }
    }

    /**
     * Shows the advert only when there is a network connection; without one it shows a toast and
     * moves on at once.
     */
    private void getAd() {
        if (!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
            toMainActivity();
        }else {
            this.handler = new Handler();
            this.runnable = new Runnable() {
                // The runnable shows 5, 4, 3, 2 and 1, one second apart. On the sixth run count is
                // 0, so it stops and opens MainActivity about five seconds after the image
                // appears.
                int count = 5;
                @Override
                public void run() {
                    if (count > 0){
                        binding.btnSkipAd.setText(String.format(getString(R.string.skip),count));
                        --count;
                        handler.postDelayed(this,1000);
                    }else {
                        handler.removeCallbacks(this);
                        toMainActivity();
                    }
                }
            };
            // The countdown and the skip button start only after the image has loaded. A load
            // error skips the advert entirely.
            ImageUtils.loadImage(this.binding.ivStartAd, getString(R.string.start_ad_url), new Callback() {
                @Override
                public void onSuccess() {
                    handler.post(runnable);
                    binding.btnSkipAd.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    toMainActivity();
                }
            });

        }
    }

    /**
     * Reached from the skip button, the countdown, a failed load, no network and the back key.
     * Finishing here keeps this screen out of the back stack.
     */
    private void toMainActivity() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        this.finish();
        this.overridePendingTransition(R.anim.in_form_bottom,R.anim.out_to_top);
    }

    /**
     * Unlike toMainActivity, no custom transition is applied.
     */
    private void toGuide() {
        Intent intent = new Intent(this,GuideActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Set in onCreate before the delay thread starts.
     */
    private MyHandler myHandler;
    /**
     * handler and runnable stay null unless getAd takes the network branch, which is why onDestroy
     * checks them.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown and cancels the ad load so neither can call toMainActivity
        // after this screen is destroyed.
        if (this.handler != null && this.runnable !=null)
            this.handler.removeCallbacks(this.runnable);
        Picasso.with(this).cancelRequest(this.binding.ivStartAd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the splash screen goes on to MainActivity rather than leaving the app.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            toMainActivity();
            return  true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
