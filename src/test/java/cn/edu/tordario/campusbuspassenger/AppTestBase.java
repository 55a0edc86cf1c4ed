package cn.edu.tordario.campusbuspassenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BusServer;
import backend.Store;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test class against a fresh backend replacement on the ports the build's settings name,
 * and gives the tests a way to wait for what background threads deliver to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        BusServer.start(Integer.getInteger("bus.server.http.port"), Integer.getInteger("bus.server.socket.port"), null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BusServer.stop();
    }

    /** BusApplication sets its state up in a runnable posted from onCreate. */
    @Before
    public void setUpApplication() {
        idle();
    }

    protected static Store store() {
        return BusServer.store();
    }

    protected static SpUtil sp() {
        return BusApplication.getBusApplication().getSpUtil();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the paused main-looper clock by ms, running what falls due. */
    protected static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Text of the app's latest toast (DialogToast shows its message in a custom view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The binding applies its text when the view is attached, which a shadowed toast never is
        ViewDataBinding binding = DataBindingUtil.getBinding(toast.getView());
        if (binding != null) {
            binding.executePendingBindings();
        }
        return firstText(toast.getView());
    }

    /** waitFor that also moves the clock 100 ms a round: Picasso delivers through delayed messages. */
    protected static void waitMovingClock(final Callable<Boolean> condition) {
        waitFor(() -> {
            frames(100);
            return condition.call();
        });
    }

    /** Waits until Picasso has shown a bitmap this wide in the view. */
    protected static void waitForImage(final ImageView view, final int width) {
        waitMovingClock(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width);
    }

    /** Asserts that the next activity started from the given one is of this type; returns its intent. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The TextViews under view that show exactly this text, in layout order. */
    protected static List<TextView> withText(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(withText(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** Clicks the first view showing this text that takes clicks, itself or through its nearest ancestor. */
    protected static void clickText(View root, String text) {
        for (View v : withText(root, text)) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    p.performClick();
                    return;
                }
            }
        }
        fail("nothing to click for " + text);
    }

    /** Runs the steps with the device's network off, then gives the network back. */
    protected static void offline(Runnable steps) {
        ConnectivityManager cm = (ConnectivityManager) BusApplication.getBusApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            steps.run();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Registers the account on the server and stores it as logged in, the way LoginHandler.logSuccess
     * leaves the preferences (the password kept as its MD5).
     */
    protected static Store.User logIn(String account, String password) {
        Store.User user = store().user(account);
        if (user == null) {
            user = store().addUser(account, Md5Utils.getMD5(password));
        }
        SpUtil spUtil = sp();
        UserLoginBean login = new UserLoginBean();
        login.userAccount = account;
        login.userPassword = Md5Utils.getMD5(password);
        spUtil.saveUserLogBean(login);
        UserBean bean = new UserBean();
        bean.userId = user.userId;
        bean.nickname = user.nickname;
        spUtil.saveUserBean(bean);
        spUtil.saveUserLogStatus(true);
        BusApplication.userBean = spUtil.getUserBean();
        BusApplication.userLoginBean = spUtil.getUserLogBean();
        return user;
    }
}
