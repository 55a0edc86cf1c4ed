package cn.edu.tordario.campusbuspassenger;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BusServer;
import cn.edu.tordario.campusbuspassenger.activity.GuideActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash on later starts and the guide's back key; the first start is StartJobTest's. */
public class SplashJobsTest extends AppTestBase {

    private static ActivityController<StartActivity> laterStart() {
        sp().saveFirstStartStatus(false);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        TextView version = controller.get().findViewById(R.id.tv_app_name_version);
        assertEquals("橙子公交 v1.0", version.getText().toString());
        return controller;
    }

    /** The start ad loads, the skip button counts 5 to 1, then the main screen opens. */
    @Test
    public void laterStartShowsAdCountdownThenMain() {
        StartActivity start = laterStart().get();
        Button skip = start.findViewById(R.id.btn_skip_ad);
        waitMovingClock(() -> skip.getVisibility() == View.VISIBLE);
        for (int n = 5; n >= 1; n--) {
            assertEquals("跳过 " + n, skip.getText().toString());
            assertFalse(start.isFinishing());
            frames(1000);
        }
        assertTrue(start.isFinishing());
        started(start, MainActivity.class);
    }

    /** Back during the two-second delay, or while the ad loads, opens the main screen once and nothing after. */
    @Test
    public void backOpensMainOnce() throws InterruptedException {
        for (boolean adLoading : new boolean[]{false, true}) {
            ActivityController<StartActivity> controller = laterStart();
            StartActivity start = controller.get();
            if (adLoading) {
                Picasso.with(start).invalidate(start.getString(R.string.start_ad_url));
                while (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(20);
                }
                idle(); // the delay's message: the ad starts loading
            }
            start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            controller.destroy();
            started(start, MainActivity.class);
            long end = System.currentTimeMillis() + 3000;
            waitMovingClock(() -> System.currentTimeMillis() > end);
            assertNull(shadowOf(start).getNextStartedActivity());
        }
    }

    /** Skip, no network and no ad each go straight to the main screen; the guide has three slides and ignores back. */
    @Test
    public void splashBranches() throws Exception {
        // skip goes at once
        ActivityController<StartActivity> controller = laterStart();
        StartActivity start = controller.get();
        Button skip = start.findViewById(R.id.btn_skip_ad);
        waitMovingClock(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        assertTrue(start.isFinishing());
        started(start, MainActivity.class);
        controller.destroy();

        // no network: toast and main screen
        offline(() -> {
            StartActivity offline = laterStart().get();
            waitMovingClock(offline::isFinishing);
            assertEquals("网络未连接", lastToast());
            started(offline, MainActivity.class);
        });

        // ad not loaded: main screen, no countdown
        BusServer.stop();
        try {
            Picasso.with(start).invalidate(start.getString(R.string.start_ad_url));
            StartActivity noAd = laterStart().get();
            waitMovingClock(noAd::isFinishing);
            assertEquals(View.GONE, noAd.findViewById(R.id.btn_skip_ad).getVisibility());
            started(noAd, MainActivity.class);
        } finally {
            startServer();
        }

        // the guide ignores back
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.getSlides().size());
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
