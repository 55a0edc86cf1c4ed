/*
 * Robolectric tests of calling the bus from the map screen. They cover the call dialog's stop list
 * and direction bar, the waiting panel's cancel and boarded buttons, the login and trip-feedback
 * checks that run before a call, and the socket link that BackService keeps with the backend
 * replacement. openMain grants permissions, sets a last-known GPS fix and builds MainActivity, and
 * can also bind a BackService that the test creates, whose login reply makes the top ad visible.
 * Most tests then drive the call dialog through openCallDialog, callFrom and slide, and read the
 * calls recorded in the Store. The static service field holds the bound service from bindService
 * until the @After hook ends its send thread. Tests that stop BusServer to play or remove the
 * socket end restart it in a finally block.
 */
package cn.edu.tordario.campusbuspassenger;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import backend.BusServer;
import backend.Store;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class CallBusJobsTest extends AppTestBase {
    /**
     * Set by bindService and cleared by endSendThread; it is static because every helper is
     * static.
     */
    private static BackService service;

    /** BackService's send thread polls without pause until a send finds no socket: let it end. */
    @After
    public void endSendThread() throws Exception {
        if (service != null) {
            // mSocket is private, so it is cleared through reflection.
            Field socket = BackService.class.getDeclaredField("mSocket");
            socket.setAccessible(true);
            socket.set(service, null);
            // The socket is cleared before this send, so the send finds no socket; sending first
            // would find the old socket still there.
            service.sendMsg("");
            service = null;
        }
    }

    /** Logged in, no pending trip: stops nearest the fix first, one picked, bar to 16栋, called. */
    @Test
    public void callBus() {
        Store.User user = logIn("13800000061", "secret61");
        // Connected and with the ad already showing, so any later reply comes over a live link.
        final MainActivity main = openMain(true);
        main.findViewById(R.id.btn_call_bus).performClick();
        // Unlike waitFor, this stops right after the task that shows the dialog, so the loading
        // indicator can be seen before the stop list replaces it.
        stepUntil(() -> callDialog() != null);
        final Dialog call = callDialog();
        assertEquals(View.VISIBLE, call.findViewById(R.id.iv_loading_match_stops).getVisibility());
        final RecyclerView stops = call.findViewById(R.id.recycler_view);
        // Waits for at least three rows, which the order checks below need.
        waitFor(() -> stops.isShown() && stops.getChildCount() > 2);
        assertEquals(View.INVISIBLE, call.findViewById(R.id.iv_loading_match_stops).getVisibility());
        // Rows are sorted by distance from the fix set in openMain, nearest first.
        assertEquals("后门", text(stops.getChildAt(0)));
        assertEquals("图书馆", text(stops.getChildAt(1)));
        assertEquals("第十教学楼", text(stops.getChildAt(2)));

        // Clicking a second row moves the selection to it, so only one stop is ever selected.
        stops.getChildAt(0).performClick();
        stops.getChildAt(1).performClick();
        idle();
        assertFalse(stops.getChildAt(0).isSelected());
        assertTrue(stops.getChildAt(1).isSelected());
        assertEquals("你选择的站点：图书馆", text(call.findViewById(R.id.tv_recommend_stop_show)));
        // Releasing the bar at 70 leaves it at 100 and turns the 16栋 label orange; a release at 30
        // gives direction "1" in callToBackGate.
        slide(call, 70);
        assertEquals(100, ((SeekBar) call.findViewById(R.id.seek_bar)).getProgress());
        assertEquals(ContextCompat.getColor(main, R.color.orange), ((TextView) call.findViewById(R.id.tv_dong16)).getCurrentTextColor());

        clickText(call.findViewById(android.R.id.content), "呼叫校车");
        waitForToast("呼叫成功！等待调度");
        assertFalse(call.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_top_wait_bus).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_call_bus).getVisibility());
        // The newest entry in the Store's calls holds the caller, the picked stop's id and the
        // direction from the bar at 100.
        Store.Call recorded = store().calls.get(store().calls.size() - 1);
        assertEquals(user.userId, recorded.userId);
        assertEquals("4", recorded.stopId);
        assertEquals("2", recorded.direction);

        // every reply opens the big ad popup: an ad opens its page, the close button closes it
        waitFor(() -> bigAd() != null && pages(bigAd()).getChildCount() > 0);
        // The first ad page opens WebViewActivity with the ad's title and a url ending in its page
        // path.
        pages(bigAd()).getChildAt(0).performClick();
        Intent web = started(main, WebViewActivity.class);
        assertEquals("校园书店", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/pages/ad1.html"));
        // The close button removes the popup window, after which bigAd finds nothing.
        bigAd().findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(bigAd());
    }

    /** Waiting panel → cancel → DialogCancelCall → the call is cancelled on the server. */
    @Test
    public void cancelCall() {
        logIn("13800000071", "secret71");
        MainActivity main = openMain(true);
        // Leaves a call recorded at 后门 with the waiting panel showing.
        Store.Call call = callToBackGate(main);
        clickText(main.findViewById(R.id.layout_bottom_wait_bus), "取消叫车");
        idle();
        // The cancel button only opens the confirm dialog, and the call is cancelled from its
        // button.
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "取消呼叫");
        waitForToast("取消成功");
        // Cancelling sets the stored call's callStatus to 0 and brings back the call button.
        assertEquals(0, call.callStatus);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_top_wait_bus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_call_bus).getVisibility());

        // the network changes: the new link's login reply shows the ads, the old link's last reply is not shown again
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> main.findViewById(R.id.layout_top_ad).getVisibility() == View.VISIBLE);
        assertEquals("取消成功", lastToast());
        // The reconnect must not bring the waiting panel back either.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());
    }

    /** Waiting panel → boarded → the trip is recorded as ridden. */
    @Test
    public void boarded() {
        logIn("13800000081", "secret81");
        MainActivity main = openMain(true);
        Store.Call call = callToBackGate(main);
        clickText(main.findViewById(R.id.layout_bottom_wait_bus), "已上车");
        waitForToast("反馈成功");
        // Boarding sets the stored call's status to 1.
        assertEquals(1, call.status);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_call_bus).getVisibility());
    }

    /** Logged out the call button asks to log in; a trip without feedback is asked about first, both answers sent. */
    @Test
    public void callNeedsLoginAndFeedbackOfPendingTrip() {
        // No socket is bound, since the checks tested here run before any call is sent.
        MainActivity main = openMain(false);
        main.findViewById(R.id.btn_call_bus).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The prompt is recognised by its login button.
        assertFalse(withText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "去登录").isEmpty());

        Store.User user = logIn("13800000091", "secret91");
        // Answer values pair with the button labels by index: the first label records 2, the
        // second records 1.
        int[] answers = {2, 1};
        String[] buttons = {"未乘到车", "成功坐车"};
        for (int i = 0; i < 2; i++) {
            Store.Call trip = new Store.Call();
            // Each trip gets its own historyId and has no feedback yet, so the call button must
            // ask about it before opening the call dialog.
            trip.historyId = 100 + i;
            trip.userId = user.userId;
            trip.stopId = "1";
            trip.direction = "1";
            trip.date = "2017-05-2" + i + " 08:00:00";
            store().calls.add(trip);
            main.findViewById(R.id.btn_call_bus).performClick();
            // The toast names the pending trip by its date.
            waitForToast("请完成" + trip.date + "的行程反馈");
            Dialog ask = ShadowDialog.getLatestDialog();
            clickText(ask.findViewById(android.R.id.content), buttons[i]);
            waitFor(() -> !ask.isShowing());
            assertEquals(answers[i], trip.status);
        }
        // With both trips answered, nothing is pending and the call dialog opens.
        main.findViewById(R.id.btn_call_bus).performClick();
        waitFor(() -> callDialog() != null);
    }

    /** Confirm needs the network, a stop and a direction; a bus online answers success; unavail and error; back stops the wait. */
    @Test
    public void callRulesAndReplies() throws Exception {
        logIn("13800000101", "secret101");
        MainActivity main = openMain(true);
        Dialog call = openCallDialog(main);
        View content = call.findViewById(android.R.id.content);
        // With no active network, confirming stops with a toast read straight away, so the check
        // is synchronous.
        offline(() -> clickText(content, "呼叫校车"));
        assertEquals("网络未连接", lastToast());
        clickText(content, "呼叫校车");
        assertEquals("请选择你的上车站点", lastToast());
        ((RecyclerView) call.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // A stop is picked, but the bar has not been released yet, so no direction is set.
        clickText(content, "呼叫校车");
        assertEquals("请选择你的出行方向", lastToast());

        // no such stop any more: unavail; back before the reply stops the wait
        JsonElement backGate = store().stops.remove(0);
        slide(call, 30);
        clickText(content, "呼叫校车");
        // Confirming shows a loading dialog, which is now the latest one.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Back hides the loading dialog without finishing the screen, but the reply still arrives
        // and shows its toast and the big ad.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(loading.isShowing());
        assertFalse(main.isFinishing());
        waitForToast("呼叫发送成功！但是已经停运");
        waitFor(() -> bigAd() != null);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());
        store().stops.add(backGate);

        // the server refuses the caller: error hides the loading
        Store.User user = store().user("13800000101");
        // Removing the account makes the server answer the next call with an error, and that error
        // reply hides the loading dialog.
        store().users.remove(user);
        callFrom(openCallDialog(main), 0);
        final Dialog loading2 = ShadowDialog.getLatestDialog();
        assertTrue(loading2.isShowing());
        waitFor(() -> !loading2.isShowing());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());

        // a bus online: success
        store().users.add(user);
        // A raw socket logs in as a driver on the server's socket port, and its reply is read so
        // the driver is online before the call.
        try (Socket bus = new Socket("127.0.0.1", Integer.getInteger("bus.server.socket.port"))) {
            bus.getOutputStream().write("{\"action\":\"login\",\"group\":\"driver\",\"id\":\"d1\"}".getBytes("UTF-8"));
            bus.getInputStream().read(new byte[256]);
            callFrom(openCallDialog(main), 0);
            // With a bus online, the success toast differs from the one callBus waits for.
            waitForToast("呼叫成功!");
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottom_wait_bus).getVisibility());
    }

    /** A call sent while the server is away fails; when the network comes back the new link still logs in (its reply shows the ads). */
    @Test
    public void linkLogsInAfterCallFailed() throws Exception {
        logIn("13800000111", "secret111");
        final MainActivity main = openMain(false);
        // The dialog is opened while the server is still up, so the stop list can load.
        Dialog call = openCallDialog(main);
        BusServer.stop();
        try {
            // The service is created after the stop, so its link never reaches a server.
            bindService();
            idle();
            callFrom(call, 30);
            final Dialog loading = ShadowDialog.getLatestDialog();
            // The failed send must still hide the loading dialog.
            waitFor(() -> !loading.isShowing());
        } finally {
            // Restarted in finally so that later tests find a server even if this one fails.
            startServer();
        }
        // A network-change broadcast makes the service connect again; the ad showing proves the
        // new link logged in.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> main.findViewById(R.id.layout_top_ad).getVisibility() == View.VISIBLE);
    }

    /** A message that arrives in two pieces is dropped; the reader goes on to the next one. */
    @Test
    public void readerOutlivesSplitMessage() throws Exception {
        // The ad bar's second child is clicked, and the test then waits for the bar to be visible
        // again.
        MainActivity main = openMain(true);
        final View ad = main.findViewById(R.id.layout_top_ad);
        ((ViewGroup) ad).getChildAt(1).performClick();
        BusServer.stop();
        // The server's socket port now belongs to this socket, bound to loopback with a backlog of
        // 1, so the app's next connection reaches the test.
        try (ServerSocket server = new ServerSocket(Integer.getInteger("bus.server.socket.port"), 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after 10 s instead of hanging the test.
            server.setSoTimeout(10000);
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            try (Socket link = server.accept()) {
                // The app's first write is read before replying.
                link.getInputStream().read(new byte[256]);
                // The first two writes together form one message, sent as two pieces 200 ms apart;
                // the third write is a whole heartbeat.
                for (String part : new String[]{"{\"action\":\"guest_", "login\",\"status\":\"success\"}", "{\"action\":\"heartbeat\",\"status\":\"success\"}"}) {
                    link.getOutputStream().write(part.getBytes("UTF-8"));
                    Thread.sleep(200);
                }
                waitFor(() -> ad.getVisibility() == View.VISIBLE);
            }
        } finally {
            startServer();
        }
    }

    /** Main screen with a location fix at 后门; with connect, the socket is up (its login reply shows the ads). */
    private static MainActivity openMain(boolean connect) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so setup finds them already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The fix is dated now so that it counts as fresh; its coordinates decide the stop order
        // checked in callBus.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6560);
        fix.setLongitude(104.1925);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posts during setup.
        idle();
        if (connect) {
            bindService();
            waitFor(() -> main.findViewById(R.id.layout_top_ad).getVisibility() == View.VISIBLE);
        }
        return main;
    }

    /** Android tells the screen the network is up; the service it binds is created by the host. */
    private static void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate; its binder is then registered so
        // that the app's bindService receives it.
        service = Robolectric.setupService(BackService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackService.class), service.onBind(null));
        // The broadcast is what prompts the screen to bind and use the service.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Waits first for the dialog, then for at least one stop row, and returns the dialog once both
     * are present.
     */
    private static Dialog openCallDialog(MainActivity main) {
        main.findViewById(R.id.btn_call_bus).performClick();
        waitFor(() -> callDialog() != null);
        final RecyclerView stops = callDialog().findViewById(R.id.recycler_view);
        waitFor(() -> stops.isShown() && stops.getChildCount() > 0);
        return callDialog();
    }

    /**
     * The first row is the nearest stop; progress sets the direction before confirming.
     */
    private static void callFrom(Dialog call, int progress) {
        ((RecyclerView) call.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        slide(call, progress);
        clickText(call.findViewById(android.R.id.content), "呼叫校车");
    }

    /** Calls the nearest stop (后门) towards 后门 and waits for the waiting panel. */
    private static Store.Call callToBackGate(final MainActivity main) {
        // Progress 30 with the first row yields stop "1" and direction "1", as asserted below.
        callFrom(openCallDialog(main), 30);
        waitFor(() -> main.findViewById(R.id.layout_bottom_wait_bus).getVisibility() == View.VISIBLE);
        Store.Call call = store().calls.get(store().calls.size() - 1);
        assertEquals("1", call.stopId);
        assertEquals("1", call.direction);
        return call;
    }

    /** Drags the direction bar to progress and lets go. */
    private static void slide(Dialog call, int progress) {
        SeekBar bar = call.findViewById(R.id.seek_bar);
        // setProgress does not call onStopTrackingTouch, so the release is sent to the listener
        // directly.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static Dialog callDialog() {
        // Only a showing dialog with a seek bar counts, so the login prompt and loading dialogs
        // give null.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.seek_bar) != null ? d : null;
    }

    /** The shown big ad popup's view, or null. */
    private static View bigAd() {
        // The popup is a window of its own rather than a dialog, so it is found among the window
        // manager's views by its banner.
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v.findViewById(R.id.convenientBanner) != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static ViewPager pages(View bigAd) {
        // Takes the banner's first child to be its ViewPager; the cast fails otherwise.
        return (ViewPager) ((ViewGroup) bigAd.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    /** Runs the main looper one task at a time until the condition holds (nothing after it runs). */
    private static void stepUntil(Callable<Boolean> condition) {
        // The looper runs one task per round; when it is idle, the loop sleeps 10 ms so background
        // threads can post.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                if (looper.isIdle()) {
                    Thread.sleep(10);
                } else {
                    looper.runOneTask();
                }
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is not an Exception, so only exceptions from
            // the condition or sleep get wrapped here.
            throw new AssertionError(e);
        }
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView; stop rows and labels are.
        return ((TextView) view).getText().toString();
    }
}
