/*
 * Robolectric tests that drive the passenger app's list screens and forms against the local
 * backend that AppTestBase provides. Each test seeds the backend's in-memory Store, opens a real
 * activity and acts on its views. It then waits through idle, waitFor or waitForToast for the
 * requests to settle, and checks both what the screen shows and what the Store kept. The helpers
 * flatten visible text (texts), read a bound list row (row), type into fields (fill) and read back
 * a stored record (kept). Tests that stop BusServer call startServer in a finally block, so later
 * tests find it running again.
 */
package cn.edu.tordario.campusbuspassenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.BusServer;
import backend.Store;
import cn.edu.tordario.campusbuspassenger.activity.AboutActivity;
import cn.edu.tordario.campusbuspassenger.activity.ComplainActivity;
import cn.edu.tordario.campusbuspassenger.activity.FeedBackActivity;
import cn.edu.tordario.campusbuspassenger.activity.FeedBackContentActivity;
import cn.edu.tordario.campusbuspassenger.activity.HelpActivity;
import cn.edu.tordario.campusbuspassenger.activity.HistoryActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.NewsActivity;
import cn.edu.tordario.campusbuspassenger.activity.NewsContentActivity;
import cn.edu.tordario.campusbuspassenger.activity.RentActivity;
import cn.edu.tordario.campusbuspassenger.activity.SettingActivity;
import cn.edu.tordario.campusbuspassenger.activity.WebViewActivity;
import cn.edu.tordario.campusbuspassenger.bean.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, history, rent, feedback, complain, settings, about/help/web pages. */
public class ListsAndFormsJobsTest extends AppTestBase {

    /**
     * Builds a plain explicit Intent on the application context for screens that need no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(BusApplication.getBusApplication(), type));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and first
        // requests already exist when the caller gets it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void back(Activity activity) {
        // Only the down event is sent, so the finishing check holds only if the screen reacts to
        // the key press itself and not to its release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** All texts shown under the view, each followed by "|". */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Only the view's own visibility is checked, so visible text inside a hidden group still
        // counts. A group holding TextViews "a" and "b" gives "a|b|", in depth-first order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) sb.append(((TextView) view).getText()).append('|');
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** Types into fields given as id, text, id, text... */
    private static void fill(Activity activity, Object... idsAndTexts) {
        // Arguments must alternate Integer id and String text. An odd count or a wrong type throws
        // before or while typing.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /**
     * Joins the values of the given keys from the record at index, each followed by "|". A key
     * with no value shows up as "null|", so a missing field fails the comparison.
     */
    private static String kept(List<Map<String, String>> list, int index, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) sb.append(list.get(index).get(key)).append('|');
        return sb.toString();
    }

    /** Clicks and returns the toast the click shows at once. */
    private static String toastOf(View view) {
        // Toasts are cleared first, so a click that shows nothing returns no toast instead of an
        // older one.
        ShadowToast.reset();
        view.performClick();
        // The click may post its toast, so queued work runs before the toast is read.
        idle();
        return lastToast();
    }

    private static void waitCount(RecyclerView list, int count) {
        // Waits for an exact count, not for at least that many rows, so an extra duplicate row
        // never satisfies it.
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** A swipe from the top to the end of the list. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting from the top makes the large scrollBy travel the whole list and reach the last
        // row even when the list was already at its end. 100000 pixels is more than any list in
        // these tests is tall.
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
    }

    /** The same swipe while the device has no network. */
    private static void scrollToEndOffline(RecyclerView list) {
        // The screen must notice the missing network and toast "网络未连接" instead of asking the
        // server.
        offline(() -> scrollToEnd(list));
        assertEquals("网络未连接", lastToast());
    }

    private static String row(RecyclerView list, int position) {
        // RecyclerView binds holders only for positions that are laid out, so the row is scrolled
        // in before its holder is looked up.
        list.scrollToPosition(position);
        idle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * A message record shaped like the server's. The id is a string, and it is appended to title,
     * content and date, so id 12 gives 标题12 and 内容12.
     */
    private static JsonObject news(int id, int recipient) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("recipient", recipient);
        o.addProperty("message_title", "标题" + id);
        o.addProperty("message_content", "内容" + id);
        o.addProperty("receiving_date", "2017-06-" + id);
        return o;
    }

    private static Store.Call call(Store.User user, String stop, String direction, int status) {
        Store.Call c = new Store.Call();
        // The id is one more than the stored call count, and the date's day is 10 plus that id.
        // Each call added later therefore sorts as newer, and the history tests rely on that when
        // they expect the last call at row 0.
        c.historyId = store().calls.size() + 1;
        c.userId = user.userId;
        c.stopId = stop;
        c.direction = direction;
        c.status = status;
        c.date = "2017-05-" + (10 + c.historyId) + " 08:00:00";
        store().calls.add(c);
        return c;
    }

    /** Pages of messages, refresh, duplicates dropped, "无更多", tap opens the message. */
    @Test
    public void newsListsPagesAndOpensMessage() {
        // The unread flag is set so the test can check that opening the list clears it.
        sp().setHaveInfo(true);
        // Nine messages for recipient 1 and one for recipient 2 join the messages the store
        // already holds. The row titled 校车时刻调整 comes from the held ones, not from these.
        for (int i = 4; i <= 12; i++) store().news.add(news(i, 1));
        store().news.add(news(20, 2));
        NewsActivity activity = open(NewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first page fills ten rows.
        waitCount(list, 10);
        assertFalse(sp().getHaveInfo());
        assertTrue(row(list, 0).contains("校车时刻调整|"));

        // a new message comes first on the server: refresh adds it, the next page skips the shifted duplicate
        JsonArray all = store().news.deepCopy();
        while (store().news.size() > 0) store().news.remove(0);
        // Putting message 13 in front shifts every server position by one. The last row of page
        // one thus moves onto page two, where the client has to drop it.
        store().news.add(news(13, 1));
        store().news.addAll(all);
        activity.onClickRefresh(null);
        // The refresh adds only the new message, taking the count from 10 to 11, and the test
        // expects it at position 10.
        waitCount(list, 11);
        assertTrue(row(list, 10).contains("标题13|"));
        scrollToEnd(list);
        // The next page adds two rows, 11 to 13, and the shifted duplicate is not shown twice.
        waitCount(list, 13);
        assertTrue(row(list, 12).contains("标题12|"));
        scrollToEnd(list);
        // One more swipe finds nothing new: the screen toasts 无更多 and the count stays at 13.
        waitForToast("无更多");
        assertEquals(13, list.getAdapter().getItemCount());

        // The tap hands the message to NewsContentActivity already marked as read (hasRead 1).
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        Intent intent = started(activity, NewsContentActivity.class);
        assertEquals(1, ((News) intent.getSerializableExtra(News.class.getSimpleName())).hasRead);
        // The captured intent is fed to a real content screen so its rendering can be checked.
        NewsContentActivity content = open(NewsContentActivity.class, intent);
        idle();
        String shown = texts(content.getWindow().getDecorView());
        assertTrue(shown, shown.contains("标题12|") && shown.contains("内容12|") && shown.contains("2017-06-12|"));
    }

    /** A page that did not load (no network, then the server down) is asked for again. */
    @Test
    public void newsAsksAgainForPageNotLoaded() throws Exception {
        // Restarting the server in finally keeps later tests working even if an assertion fails
        // here.
        try {
            // Twenty messages give at least two full pages.
            for (int i = 30; i < 50; i++) store().news.add(news(i, 1));
            RecyclerView list = open(NewsActivity.class).findViewById(R.id.recycler_view);
            waitCount(list, 10);
            // Page two is first asked for with no network.
            scrollToEndOffline(list);
            // Then it is asked for with the server gone; any toast shows that the failure was
            // reported.
            BusServer.stop();
            ShadowToast.reset();
            scrollToEnd(list);
            waitFor(() -> lastToast() != null);
            startServer();
            // After the restart the messages are added again before the third attempt.
            for (int i = 30; i < 50; i++) store().news.add(news(i, 1));
            scrollToEnd(list);
            // Reaching 20 rows shows that page two, which failed twice, was requested again
            // instead of being skipped.
            waitCount(list, 20);
        } finally {
            startServer();
        }
    }

    /** The user's trips page by page; answering an open one changes its row and the server. */
    @Test
    public void historyListsTripsAndTakesFeedback() {
        // User 22 gets eleven trips and user 23 one. The order of the calls below fixes the row
        // order, newest first: the open trip, a ridden one, the missed one, then seven ridden
        // ones, and last the first trip on page two.
        Store.User user = logIn("13800000022", "pass22");
        call(user, "5", "2", 0);
        // The other user's trip must not appear in user 22's list.
        call(logIn("13800000023", "pass23"), "1", "1", 0);
        for (int i = 0; i < 7; i++) call(user, "1", "1", 1);
        call(user, "4", "2", 2);
        call(user, "3", "1", 1);
        // Status 0 shows as 未反馈, 1 as 成功坐车 and 2 as 未乘到车. Stop 3 shows as 第十教学楼, 4 as 图书馆 and 5 as
        // 体育馆; direction 1 as 后门 and 2 as 16栋.
        Store.Call open = call(user, "3", "1", 0);
        // Logging in as 23 above switched the session, so user 22 logs in again.
        logIn("13800000022", "pass22");

        // The controller is kept so the lifecycle can be replayed at the end.
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        waitCount(list, 10);
        // The count can be reached before the stop names are filled in, so the wait is on the text
        // itself.
        waitFor(() -> row(list, 0).contains("上车站点：第十教学楼|"));
        assertEquals(open.date + "|未反馈|开往：后门|上车站点：第十教学楼|", row(list, 0));
        assertTrue(row(list, 1).contains("|成功坐车|"));
        assertTrue(row(list, 2).contains("|未乘到车|开往：16栋|上车站点：图书馆|"));

        // The latest dialog is kept so the test can show that tapping an answered trip opens no
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        // Answering updates both the row and the stored call, then closes the dialog.
        clickText(dialog.getWindow().getDecorView(), "成功坐车");
        waitFor(() -> row(list, 0).contains("|成功坐车|"));
        assertEquals(1, open.status);
        assertFalse(dialog.isShowing());

        scrollToEnd(list);
        // Page two holds the single remaining trip, so the count goes from 10 to 11.
        waitCount(list, 11);
        assertTrue(row(list, 10).contains("|未反馈|开往：16栋|上车站点：体育馆|"));
        scrollToEnd(list);
        // A further swipe gets an empty page and the toast 无更多消息.
        waitForToast("无更多消息");
        // Coming back through restart reloads the list from the first page only, so it returns to
        // 10 rows.
        screen.pause().stop().restart().resume();
        waitCount(list, 10);
    }

    /** Feedback the server refuses keeps the dialog open, and the retry is sent. */
    @Test
    public void historyFeedbackRefusedCanBeRetried() {
        Store.Call open = call(logIn("13800000028", "pass28"), "3", "1", 0);
        RecyclerView list = open(HistoryActivity.class).findViewById(R.id.recycler_view);
        waitCount(list, 1);
        // With the call removed from the store, the server refuses the answer.
        store().calls.remove(open);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "成功坐车");
        waitForToast("操作失败，请重试");
        // A refused answer leaves the dialog open so the user can try again.
        assertTrue(dialog.isShowing());
        // Putting the call back lets the same dialog's retry succeed.
        store().calls.add(open);
        clickText(dialog.getWindow().getDecorView(), "成功坐车");
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, open.status);
    }

    /** A page that did not load (no network, then the server down) is asked for again. */
    @Test
    public void historyAsksAgainForPageNotLoaded() throws Exception {
        // Twelve trips give a full page of ten and a second page of two.
        Store.User user = logIn("13800000024", "pass24");
        for (int i = 0; i < 12; i++) call(user, "1", "1", 1);
        RecyclerView list = open(HistoryActivity.class).findViewById(R.id.recycler_view);
        waitCount(list, 10);
        scrollToEndOffline(list);
        // The server is stopped only after the offline attempt, and it is restarted in finally
        // whatever happens.
        BusServer.stop();
        try {
            scrollToEnd(list);
            waitForToast("获取失败，请重试");
        } finally {
            startServer();
        }
        // The restarted server does not keep the user or the trips, so both are created again
        // before the retry.
        user = logIn("13800000024", "pass24");
        for (int i = 0; i < 12; i++) call(user, "1", "1", 1);
        scrollToEnd(list);
        // 12 rows means page two, which failed twice, was loaded on the third swipe.
        waitCount(list, 12);
    }

    /** The date picker fills the time; a complete form is kept by the server. */
    @Test
    public void rentPicksTimeAndSendsForm() {
        logIn("13800000033", "pass33");
        RentActivity activity = open(RentActivity.class);
        TextView time = activity.findViewById(R.id.tv_select_rent_time);
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));

        // Confirming the picker untouched gives the current year, the current month
        // (Calendar.MONTH counts from 0, hence +1, with no padding), day 1 and 00:00.
        time.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(year + "-" + (now.get(Calendar.MONTH) + 1) + "-1 00:00", time.getText().toString());
        time.performClick();
        // Pairs of wheel id and index. The month wheel starts at the current month, so index 11
        // minus the current month reaches December (in March, MONTH 2, that is index 9). Day index
        // 30 is the 31st, hour index 9 gives 09 and minute index 5 gives 05.
        int[] picks = {R.id.wheel_view_2, 11 - now.get(Calendar.MONTH), R.id.wheel_view_3, 30, R.id.wheel_view_4, 9, R.id.wheel_view_5, 5};
        for (int i = 0; i < picks.length; i += 2) ((WheelView) picker.findViewById(picks[i])).setSelection(picks[i + 1]);
        picker.findViewById(R.id.tv_sure).performClick();
        assertFalse(picker.isShowing());
        // The hour and minute come out zero-padded.
        assertEquals(year + "-12-31 09:05", time.getText().toString());

        fill(activity, R.id.et_real_name, "张三", R.id.et_phone, "13800000033", R.id.et_people, "30",
                R.id.et_rent_start, "后门", R.id.et_rent_terminal, "火车站", R.id.et_rent_explain, "春游");
        activity.findViewById(R.id.btn_sure).performClick();
        waitForToast("租车信息发送成功");
        assertTrue(activity.isFinishing());
        // The stored rent keeps each typed field and the picked time under the server's key names.
        assertEquals("张三|13800000033|30|后门|火车站|春游|" + year + "-12-31 09:05|", kept(store().rents, store().rents.size() - 1,
                "name", "phone", "people_num", "start_address", "terminal_address", "explain", "time"));
    }

    /** Every topic opens the form under its title; the feedback is kept with the user id. */
    @Test
    public void feedbackTopicsOpenFormAndSend() {
        Store.User user = logIn("13800000044", "pass44");
        FeedBackActivity activity = open(FeedBackActivity.class);
        View root = activity.getWindow().getDecorView();
        // Each of these nine topics passes its own text as the title of the form.
        for (String topic : new String[]{"地图定位不准", "校车位置不准", "叫车失败", "站点信息有误", "消息推送问题", "登录注册问题",
                "界面显示问题", "应用闪退卡顿", "广告问题"}) {
            clickText(root, topic);
            assertEquals(topic, started(activity, FeedBackContentActivity.class).getStringExtra("title"));
        }
        clickText(root, "其他问题");
        // The last topic does not pass its own text; it passes the general title 问题反馈.
        assertEquals("问题反馈", started(activity, FeedBackContentActivity.class).getStringExtra("title"));

        clickText(root, "叫车失败");
        FeedBackContentActivity form = open(FeedBackContentActivity.class, started(activity, FeedBackContentActivity.class));
        assertEquals("叫车失败", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        fill(form, R.id.et_content, "叫车后没有车来", R.id.et_contact, "13800000044");
        form.findViewById(R.id.btn_feedback).performClick();
        waitForToast("谢谢反馈");
        assertTrue(form.isFinishing());
        // The stored feedback carries the user id and fb_obj 1 for the 叫车失败 topic.
        assertEquals(user.userId + "|1|叫车后没有车来|13800000044|", kept(store().feedback, store().feedback.size() - 1,
                "fb_people", "fb_obj", "fb_content", "fb_peo_phone"));
    }

    /** Submit is enabled once all four fields are filled; the complaint is kept by the server. */
    @Test
    public void complainEnablesSubmitAndSends() {
        Store.User user = logIn("13800000055", "pass55");
        ComplainActivity activity = open(ComplainActivity.class);
        View submit = activity.findViewById(R.id.btn_sure);
        fill(activity, R.id.et_real_name, "李四", R.id.et_phone, "13800000055", R.id.et_driver_id, "7");
        // Three filled fields out of four keep submit disabled.
        assertFalse(submit.isEnabled());
        fill(activity, R.id.et_complain, "到站不停");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitForToast("投诉成功");
        assertTrue(activity.isFinishing());
        // The stored complaint keeps the user id next to the typed name, driver id, text and
        // phone.
        assertEquals(user.userId + "|李四|7|到站不停|13800000055|", kept(store().complaints, store().complaints.size() - 1,
                "user_id", "user_name", "dri_id", "complain", "phone"));
    }

    /** The switches show the stored values and keep changes for the next start. */
    @Test
    public void settingsSwitchesAreKept() {
        // Sound starts on and shock starts off, so the test can check that both values load and
        // both flip.
        sp().setSoundSetting(true);
        SettingActivity activity = open(SettingActivity.class);
        CompoundButton sound = activity.findViewById(R.id.switch_sound);
        CompoundButton shock = activity.findViewById(R.id.switch_shock);
        assertTrue(sound.isChecked());
        assertFalse(shock.isChecked());
        sound.performClick();
        shock.performClick();
        // The changes must be kept when the screen closes, since a fresh instance reads them back.
        back(activity);

        SettingActivity again = open(SettingActivity.class);
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_sound)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_shock)).isChecked());
    }

    /** From the menu, about (version line, three pages in the web view) and help; back closes each. */
    @Test
    public void aboutHelpAndWebPagesFromMenu() {
        MainActivity main = open(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening the drawer without animation makes its rows clickable at once.
        drawer.openDrawer(Gravity.START, false);
        ((View) main.findViewById(R.id.about_point).getParent()).performClick();
        AboutActivity about = open(AboutActivity.class, started(main, AboutActivity.class));
        // The version line is checked exactly.
        assertEquals("橙子公交 v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        for (String[] page : new String[][]{{"版本介绍", "version"}, {"应用介绍", "app"}, {"团队介绍", "team"}}) {
            clickText(about.getWindow().getDecorView(), page[0]);
            WebViewActivity web = open(WebViewActivity.class, started(about, WebViewActivity.class));
            assertEquals(page[0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            WebView webView = web.findViewById(R.id.web_view);
            // Each about row loads its own page from the local backend under /pages/.
            assertEquals("http://127.0.0.1:18080/pages/" + page[1] + ".html", shadowOf(webView).getLastLoadedUrl());
            View progress = web.findViewById(R.id.progressbar);
            // Below 100 the progress bar shows; at 100 it becomes INVISIBLE, not GONE.
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
            assertEquals(View.VISIBLE, progress.getVisibility());
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
            assertEquals(View.INVISIBLE, progress.getVisibility());
            back(web);
        }
        back(about);

        drawer.openDrawer(Gravity.START, false);
        ((View) main.findViewById(R.id.help_point).getParent()).performClick();
        HelpActivity help = open(HelpActivity.class, started(main, HelpActivity.class));
        // The help screen shows the text of the help_content string.
        assertTrue(texts(help.getWindow().getDecorView()).contains(main.getString(R.string.help_content)));
        back(help);
    }

    /** A link tapped in the web view opens its own page. */
    @Test
    public void webViewOpensTappedLink() {
        WebViewActivity web = open(WebViewActivity.class, new Intent(BusApplication.getBusApplication(), WebViewActivity.class)
                .putExtra("title", "应用介绍").putExtra("url", "http://127.0.0.1:18080/pages/app.html"));
        WebView webView = web.findViewById(R.id.web_view);
        String link = "http://127.0.0.1:18080/pages/team.html";
        // A proxy whose every method returns the link's Uri. getUrl therefore yields the link, but
        // any method with another return type would throw, so the client may call only getUrl.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(link));
        // The client must load the tapped URL in the same web view.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, tap);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }

    /** The checks the forms rest on: each gives its toast and sends nothing; guests send as 游客. */
    @Test
    public void formChecksAndGuestFeedback() {
        // The counts taken first let the test prove that no failing check sent anything.
        int rents = store().rents.size(), complaints = store().complaints.size(), feedback = store().feedback.size();
        RentActivity rent = open(RentActivity.class);
        View send = rent.findViewById(R.id.btn_sure);
        fill(rent, R.id.et_real_name, "张三", R.id.et_phone, "13800000066", R.id.et_people, "3",
                R.id.et_rent_start, "后门", R.id.et_rent_terminal, "火车站", R.id.et_rent_explain, "春游");
        // No time has been picked yet, so the form counts as incomplete.
        assertEquals("请将租车内容填写完整", toastOf(send));
        rent.findViewById(R.id.tv_select_rent_time).performClick();
        // Confirming the untouched picker sets the default time, so the later failures come from
        // the other fields.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // A count of 0 counts as incomplete, just like an empty field.
        fill(rent, R.id.et_people, "0");
        assertEquals("请将租车内容填写完整", toastOf(send));
        fill(rent, R.id.et_people, "");
        assertEquals("请将租车内容填写完整", toastOf(send));
        // A ten-digit phone number is refused with its own toast.
        fill(rent, R.id.et_people, "3", R.id.et_phone, "1380000006");
        assertEquals("手机号错误", toastOf(send));
        assertFalse(rent.isFinishing());
        assertEquals(rents, store().rents.size());

        logIn("13800000077", "pass77");
        ComplainActivity complain = open(ComplainActivity.class);
        fill(complain, R.id.et_real_name, "李四", R.id.et_phone, "1380000007", R.id.et_driver_id, "7", R.id.et_complain, "到站不停");
        assertEquals("手机号错误", toastOf(complain.findViewById(R.id.btn_sure)));
        // Emptying one field disables submit again.
        fill(complain, R.id.et_driver_id, "");
        assertFalse(complain.findViewById(R.id.btn_sure).isEnabled());
        assertEquals(complaints, store().complaints.size());

        // Logging out makes the form send as a guest.
        sp().saveUserLogStatus(false);
        Intent intent = new Intent(BusApplication.getBusApplication(), FeedBackContentActivity.class).putExtra("title", "问题反馈");
        FeedBackContentActivity form = open(FeedBackContentActivity.class, intent);
        // An empty text is refused, and the store count shows nothing was sent.
        assertEquals("反馈详情不能为空", toastOf(form.findViewById(R.id.btn_feedback)));
        assertEquals(feedback, store().feedback.size());
        fill(form, R.id.et_content, "希望增加夜班车");
        form.findViewById(R.id.btn_feedback).performClick();
        waitForToast("谢谢反馈");
        // The guest record stores fb_people as 游客 and fb_peo_phone as "0" when no contact was
        // typed.
        assertEquals("游客|希望增加夜班车|0|", kept(store().feedback, feedback, "fb_people", "fb_content", "fb_peo_phone"));
    }

    /** Server gone: history and feedback report the failure and keep the screen. */
    @Test
    public void serverDown() throws Exception {
        logIn("13800000088", "pass88");
        BusServer.stop();
        try {
            // Opening history with the server stopped must report the failure.
            HistoryActivity history = open(HistoryActivity.class);
            waitForToast("获取失败，请重试");
            // The empty-list picture shows instead of rows.
            assertEquals(View.VISIBLE, history.findViewById(R.id.iv_no_news).getVisibility());
            FeedBackContentActivity form = open(FeedBackContentActivity.class, new Intent(history, FeedBackContentActivity.class));
            fill(form, R.id.et_content, "希望增加夜班车");
            form.findViewById(R.id.btn_feedback).performClick();
            waitForToast("反馈失败，请重试");
            // A failed send keeps the form open so the text is not lost.
            assertFalse(form.isFinishing());
        } finally {
            startServer();
        }
    }
}
