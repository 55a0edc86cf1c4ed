/*
 * Robolectric tests of the main screen: the map follows location fixes, live buses come from a
 * driver on the backend socket server, and the ad banner, bubbles, place search, the newer-version
 * dialog and the login-gated menu each get their own test. Static helpers build MainActivity with
 * permissions granted, feed location fixes to the shadow LocationManager and bind BackService when
 * the network comes up. A driver is played over a raw TCP socket that sends JSON messages. The
 * service controller that connect creates is held in a static field, and the @After hook destroys
 * it so its socket does not outlive the test.
 */
package cn.edu.tordario.campusbuspassenger;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import backend.BusServer;
import backend.Store;
import cn.edu.tordario.campusbuspassenger.activity.ComplainActivity;
import cn.edu.tordario.campusbuspassenger.activity.HistoryActivity;
import cn.edu.tordario.campusbuspassenger.activity.LoginActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.NewsActivity;
import cn.edu.tordario.campusbuspassenger.activity.RentActivity;
import cn.edu.tordario.campusbuspassenger.activity.SearchActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserCenterActivity;
import cn.edu.tordario.campusbuspassenger.activity.WebViewActivity;
import cn.edu.tordario.campusbuspassenger.bean.BusStatus;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen jobs (map, live buses, ads, bubbles, search, version, menu); MainScreenRulesTest has their rules and error paths. */
public class MainScreenJobsTest extends AppTestBase {
    /**
     * The point used both as a location fix and as a bus position.
     */
    static final LatLng LIBRARY = new LatLng(30.6585, 104.1990);
    /**
     * Each fix gets a strictly later time than the one before, across all tests in the class.
     */
    private static long fixTime = 1;
    /**
     * Set only by connect and cleared by release.
     */
    private static ServiceController<BackService> service;

    @After
    public void closeSocket() {
        release();
    }

    /** Ends the socket of the service connect() made. */
    static void release() {
        // The null check lets release run after tests that never connected, and clearing the field
        // keeps a second call from destroying twice.
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen as the host starts it, its permissions granted. */
    static MainActivity main() {
        // Permissions are granted before the screen is built, so its permission checks pass on
        // first start.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup work, such as the first location request and the version check, gets frames to
        // settle before the caller acts.
        frames(100);
        return main;
    }

    /** A location fix given to Android's LocationManager. */
    static void fix(LatLng at) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        // Each location carries the next, strictly larger time from fixTime.
        location.setTime(fixTime++);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The drawer slides as it is drawn, which the host here does not do by itself. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 20; i++) {
            frames(50);
            // computeScroll advances the drawer's slide by one step after each round of frames.
            drawer.computeScroll();
        }
    }

    static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.mapView)).getMap();
    }

    static List<Marker> markers(MainActivity main, int type) {
        List<Marker> list = new ArrayList<>();
        for (Marker m : map(main).getMarkers()) {
            // Markers are told apart by the type kept in their extra Bundle, so bus, bubble and
            // search markers can be counted separately.
            if (m.getExtraInfo().getInt(MyCode.MARKER_TYPE) == type) {
                list.add(m);
            }
        }
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view with the text or description, once bindings have set their listeners. */
    static void tap(View root, String text) {
        frames(100);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The first match is tapped; if nothing matches, get(0) throws.
        found.get(0).performClick();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View dialogView() {
        // The dialog's content view is the root for finding its buttons by text.
        return dialog().findViewById(android.R.id.content);
    }

    /** Android tells the screen the network is up; the service it binds is created by the host. */
    static void connect(MainActivity main) {
        // The service is only created here. Registering its binder lets the screen's bindService
        // receive this instance.
        service = Robolectric.buildService(BackService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), BackService.class), service.get().onBind(null));
        // The connectivity broadcast makes the screen bind the service. The top ad showing is
        // taken as the sign that the connection is up.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final View banner = main.findViewById(R.id.layout_top_ad);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
    }

    static void write(Socket socket, String json) throws IOException {
        // The JSON is written as raw UTF-8 with no delimiter, one message per write.
        socket.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
    }

    /** A bus: logs in on the socket server as a driver. */
    static Socket driver(String id) throws IOException {
        // The system property bus.server.socket.port must be set, or unboxing its null value
        // throws.
        Socket socket = new Socket("127.0.0.1", Integer.getInteger("bus.server.socket.port"));
        write(socket, "{\"action\":\"login\",\"group\":\"driver\",\"id\":\"" + id + "\"}");
        // One reply of up to 256 bytes is read so the login is answered before any report is sent.
        // Its content is ignored.
        socket.getInputStream().read(new byte[256]);
        return socket;
    }

    static void report(Socket driver, LatLng at, int seat) throws IOException {
        // Every report says direction 2 and rotate 30. The seat value picks the marker icon: 1
        // gives RED_BUS and 0 GREEN_BUS, as liveBusesAppearMoveAndLeave asserts.
        write(driver, "{\"action\":\"report_status\",\"bus_type\":\"1\",\"direction\":2,\"latitude\":" + at.latitude
                + ",\"longitude\":" + at.longitude + ",\"rotate\":30,\"seat\":" + seat + "}");
    }

    @Test
    public void mapFollowsLocationFixes() {
        // The fix is given before the screen starts, so the first location request is answered
        // with it.
        fix(LIBRARY);
        MainActivity main = main();
        final BaiduMap map = map(main);
        waitFor(() -> map.getLocationData() != null);
        assertEquals(LIBRARY.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(LIBRARY.longitude, map.getMapStatus().target.longitude, 1e-9);
        // The first fix centres the map at zoom 17 and hides the locate spinner.
        assertEquals(17f, map.getMapStatus().zoom, 0);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressbar_locate).getVisibility());

        // the next fix moves the dot only; the locate button recentres on it
        LatLng gym = new LatLng(30.6550, 104.2035);
        fix(gym);
        // The frames give the second fix time to arrive. The test then checks that the dot moved
        // but the map centre did not.
        frames(5000);
        assertEquals(gym.latitude, map.getLocationData().latitude, 1e-9);
        assertEquals(LIBRARY.latitude, map.getMapStatus().target.latitude, 1e-9);
        main.findViewById(R.id.iv_locate).performClick();
        // The spinner shows while a locate is in progress and hides once it is answered.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressbar_locate).getVisibility());
        idle();
        assertEquals(gym.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressbar_locate).getVisibility());

        // the map stays on the campus; zoom in and out
        fix(new LatLng(30.70, 104.30));
        // With a fix far away, locate centres on a fixed point instead of on the fix.
        main.findViewById(R.id.iv_locate).performClick();
        idle();
        assertEquals(30.663796, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(104.210521, map.getMapStatus().target.longitude, 1e-9);
        View root = main.findViewById(R.id.drawer_layout);
        // Each tap on + or - changes the zoom by one level: 17 to 18, then 16 after two taps on -.
        tap(root, "+");
        assertEquals(18f, map.getMapStatus().zoom, 0);
        tap(root, "-");
        tap(root, "-");
        assertEquals(16f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void liveBusesAppearMoveAndLeave() throws Exception {
        logIn("13800000004", "secret4");
        final MainActivity main = main();
        // A bus can only appear once the screen is connected to the service.
        connect(main);
        Socket bus = driver("7");
        report(bus, LIBRARY, 1);
        waitFor(() -> markers(main, MyCode.MARKER_TYPE_BUS).size() == 1);
        final Marker marker = markers(main, MyCode.MARKER_TYPE_BUS).get(0);
        // Seat value 1 gives the red icon.
        assertSame(BusStatus.RED_BUS, marker.getIcon());

        final LatLng gate = new LatLng(30.6560, 104.1925);
        // A new report from the same driver moves the existing marker instead of adding one, and
        // seat 0 turns it green.
        report(bus, gate, 0);
        waitFor(() -> marker.getPosition().latitude == gate.latitude);
        assertEquals(1, markers(main, MyCode.MARKER_TYPE_BUS).size());
        assertSame(BusStatus.GREEN_BUS, marker.getIcon());

        // MapView's children: the marker views, then the info window
        ((ViewGroup) main.findViewById(R.id.mapView)).getChildAt(map(main).getMarkers().indexOf(marker)).performClick();
        // Tapping the marker opens an info window built from the last report: direction 2 shows as
        // 16栋 and seat 0 as 有空.
        View pop = map(main).getInfoWindow().getView();
        assertEquals("司机:7", text(pop, R.id.tv_driver_id));
        assertEquals("方向:16栋", text(pop, R.id.tv_direction));
        assertEquals("有空", text(pop, R.id.tv_seat_status));

        // Closing the driver's socket removes its marker and closes the open info window.
        bus.close();
        waitFor(() -> markers(main, MyCode.MARKER_TYPE_BUS).isEmpty());
        assertNull(map(main).getInfoWindow());
    }

    @Test
    public void adBannerOpensAdAndCloses() {
        MainActivity main = main();
        connect(main);
        // The banner's first child is the pager holding one page per ad.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.top_ad_banner)).getChildAt(0);
        frames(100);
        // The banner holds two ads.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("校园书店", text(page, R.id.tv_ad_title));
        page.performClick();
        Intent web = started(main, WebViewActivity.class);
        assertEquals("校园书店", web.getStringExtra("title"));
        // Tapping an ad opens its page from the backend's HTTP port in WebViewActivity, titled
        // with the ad's title.
        assertEquals("http://127.0.0.1:" + BusServer.httpPort() + "/pages/ad1.html", web.getStringExtra("url"));

        ViewGroup topAd = main.findViewById(R.id.layout_top_ad);
        // The second child of the top ad layout closes it, setting it INVISIBLE, not GONE.
        topAd.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, topAd.getVisibility());
    }

    @Test
    public void sendBubble() {
        fix(LIBRARY);
        MainActivity main = main();
        View send = main.findViewById(R.id.imgBtn_send_pop);
        // A guest who taps send is asked to log in instead of getting the input dialog.
        send.performClick();
        tap(dialogView(), "去登录");
        started(main, LoginActivity.class);

        logIn("13800000009", "secret9");
        send.performClick();
        final AlertDialog pop = dialog();
        // An empty message is refused with a toast and the dialog stays.
        pop.findViewById(R.id.btn_send_pop).performClick();
        assertEquals("输入不能为空哦", lastToast());
        ((EditText) pop.findViewById(R.id.et_pop_msg)).setText("图书馆见");
        pop.findViewById(R.id.btn_send_pop).performClick();
        waitFor(() -> !pop.isShowing());
        // The bubble is stored with the last fix's position, its latitude kept as a string, and
        // shown as one marker there.
        assertEquals(1, store().bubbles.size());
        assertEquals("图书馆见", store().bubbles.get(0).get("content"));
        assertEquals(String.valueOf(LIBRARY.latitude), store().bubbles.get(0).get("latitude"));
        List<Marker> bubbles = markers(main, MyCode.MARKER_TYPE_POP);
        assertEquals(1, bubbles.size());
        assertEquals(LIBRARY.longitude, bubbles.get(0).getPosition().longitude, 1e-9);

        // 清除气泡 removes every bubble marker from the map.
        tap(main.findViewById(R.id.drawer_layout), "清除气泡");
        assertTrue(markers(main, MyCode.MARKER_TYPE_POP).isEmpty());
    }

    @Test
    public void receiveBubble() {
        int me = logIn("13800000010", "secret10").userId;
        final MainActivity main = main();
        // Two pushes arrive, one from the logged-in user and one from the next id. Their
        // longitudes differ by id/1000, so for id 5 the other user's bubble sits at 104.206.
        for (int from : new int[]{me, me + 1}) {
            Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
            push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"user_id\":" + from
                    + ",\"head_address\":\"\",\"content\":\"有人吗\",\"latitude\":30.6612,\"longitude\":" + (104.2 + from / 1000.0) + "}");
            app().sendBroadcast(push);
        }
        waitFor(() -> markers(main, MyCode.MARKER_TYPE_POP).size() > 0);
        // After the first marker appears, idle gives a second one time to show, so the exact count
        // of 1 proves the user's own bubble is skipped.
        idle();
        assertEquals(1, markers(main, MyCode.MARKER_TYPE_POP).size());
        assertEquals(104.2 + (me + 1) / 1000.0, markers(main, MyCode.MARKER_TYPE_POP).get(0).getPosition().longitude, 1e-9);

        // Opening the notification starts MainActivity.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsPlaceOnMap() {
        MainActivity main = main();
        main.findViewById(R.id.imgBtn_search).performClick();
        Intent intent = started(main, SearchActivity.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("超市");
        // The search runs from the keyboard's search action, not from a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = search.findViewById(R.id.recycler_view_search);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        frames(100);
        list.getChildAt(0).performClick();
        // Choosing a result finishes the search screen and raises the place's count on the server
        // from 0 to 1.
        waitFor(() -> store().search.get(1).getAsJsonObject().get("number").getAsInt() == 1);
        assertTrue(search.isFinishing());

        // The search result is fed back to the main screen as its onActivityResult.
        shadowOf(main).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        BaiduMap map = map(main);
        // The map centres on the place, adds one search marker and opens its window with the
        // place's name, tags and picture.
        assertEquals(30.6575, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(1, markers(main, MyCode.MARKER_TYPE_SEARCH).size());
        View window = map.getInfoWindow().getView();
        assertEquals("校园超市", text(window, R.id.search_pop_title));
        assertEquals("生活 日用品", text(window, R.id.search_pop_content));
        waitForImage((ImageView) window.findViewById(R.id.iv_search_pop), 96);

        // Tapping the window opens the place's page and raises the server count to 2.
        window.performClick();
        Intent web = started(main, WebViewActivity.class);
        assertEquals("校园超市", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:" + BusServer.httpPort() + "/pages/search2.html", web.getStringExtra("url"));
        waitFor(() -> store().search.get(1).getAsJsonObject().get("number").getAsInt() == 2);
        // 清除气泡 also removes search markers.
        tap(main.findViewById(R.id.drawer_layout), "清除气泡");
        assertTrue(markers(main, MyCode.MARKER_TYPE_SEARCH).isEmpty());
    }

    /** Restarts the server on a copy of seed.json whose version is 1.1. */
    @Test
    public void newerVersionIsOffered() throws Exception {
        // The server restarts on a temporary copy of the seed with a higher version number and new
        // update text.
        File data = File.createTempFile("seed", ".json");
        Files.copy(BusServer.class.getResourceAsStream("/backend/seed.json"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String seed = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        // The match on the seed text must be exact; if it does not match, the copy stays at 1.0
        // and no dialog is shown.
        Files.write(data.toPath(), seed.replace("{\"version_number\": \"1.0\", \"update_content\": \"校园巴士首个版本\"}",
                "{\"version_number\": \"1.1\", \"update_content\": \"新增包车\"}").getBytes(StandardCharsets.UTF_8));
        // Both ports come from system properties, the same ones the default server uses.
        BusServer.start(Integer.getInteger("bus.server.http.port"), Integer.getInteger("bus.server.socket.port"), data.getPath());
        try {
            main();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            frames(100);
            // In the version dialog, the second and third children of the button's parent show the
            // version and the update text.
            ViewGroup shown = (ViewGroup) dialogView().findViewById(R.id.btn_sure).getParent();
            assertEquals("1.1", ((TextView) shown.getChildAt(1)).getText().toString());
            assertEquals("新增包车", ((TextView) shown.getChildAt(2)).getText().toString());
        } finally {
            // The default server returns and the temporary file is deleted whether or not the
            // checks pass.
            startServer();
            data.delete();
        }
    }

    @Test
    public void menuGatesItemsByLogin() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.imgBtn_open_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // A guest sees the login prompt in place of a name.
        assertEquals("点击登录，更多精彩", text(drawer, R.id.tv_name));
        // rows: user centre, messages, rent, history, complain
        int[] rows = {R.id.tv_name, R.id.message_point, R.id.rent_point, R.id.history_point, R.id.complain_point};
        for (int row : rows) {
            // Dialogs are reset each round, so dialog() returns the one that row opened.
            ShadowDialog.reset();
            ((View) main.findViewById(row).getParent()).performClick();
            assertTrue(dialog().isShowing());
            // Each gated row shows the login dialog and starts no screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        tap(dialogView(), "去登录");
        started(main, LoginActivity.class);
        // Back closes the open drawer without finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // logged in: the menu key opens it with the name and head of the account; the items open their screens
        Store.User user = store().addUser("13800000013", Md5Utils.getMD5("secret13"));
        user.nickname = "小橙";
        user.imgUrl = "http://127.0.0.1:" + BusServer.httpPort() + "/images/ad1_small.png";
        logIn("13800000013", "secret13");
        main = main();
        // The screen is rebuilt as the new user, and the test waits until the fetched profile has
        // filled userBean.
        waitFor(() -> "小橙".equals(BusApplication.userBean.nickname));
        drawer = main.findViewById(R.id.drawer_layout);
        // The menu key opens the drawer, which shows the account's name and head picture.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("小橙", text(drawer, R.id.tv_name));
        waitForImage((ImageView) main.findViewById(R.id.iv_head_log), 64);
        // Matched by index with rows: each row opens its own screen once the user is logged in.
        Class<?>[] screens = {UserCenterActivity.class, NewsActivity.class, RentActivity.class, HistoryActivity.class, ComplainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ((View) main.findViewById(rows[i]).getParent()).performClick();
            started(main, screens[i]);
        }
    }
}
