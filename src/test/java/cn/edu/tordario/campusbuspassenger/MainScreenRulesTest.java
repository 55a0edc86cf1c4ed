/*
 * Checks the main screen's lower-level rules under Robolectric, against the same running backend
 * the job tests use. Covered are how a socket read is split into whole JSON messages, which login
 * the socket sends, the banner on a login reply while waiting, the double back press, search, a
 * refused bubble and the version check. Screen and connection helpers come from
 * MainScreenJobsTest. What went over the socket is read back from the log rather than from the
 * socket. Every test releases its socket in the @After hook, so the next test connects afresh.
 */
package cn.edu.tordario.campusbuspassenger;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.SearchActivity;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static cn.edu.tordario.campusbuspassenger.MainScreenJobsTest.connect;
import static cn.edu.tordario.campusbuspassenger.MainScreenJobsTest.dialog;
import static cn.edu.tordario.campusbuspassenger.MainScreenJobsTest.main;
import static cn.edu.tordario.campusbuspassenger.MainScreenJobsTest.markers;
import static cn.edu.tordario.campusbuspassenger.MainScreenJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules and error paths the main screen jobs (MainScreenJobsTest) rest on. */
public class MainScreenRulesTest extends AppTestBase {

    /**
     * Runs after every test, failed ones included, so a socket opened by connect never carries
     * over into the next test.
     */
    @After
    public void closeSocket() {
        MainScreenJobsTest.release();
    }

    /** What BackService wrote to the socket, as it logs each send. */
    private static List<String> sent() {
        List<String> list = new ArrayList<>();
        // Only log lines under the app tag that begin with the tag plus the send prefix count as
        // sends; other lines under the same tag are skipped, and the list keeps log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BusApplication.TAG)) {
            if (item.msg.startsWith(BusApplication.TAG + "发送socket消息--")) {
                // Cutting off the tag length plus the prefix length leaves just the JSON body,
                // which the tests compare with literal strings.
                list.add(item.msg.substring(BusApplication.TAG.length() + "发送socket消息--".length()));
            }
        }
        return list;
    }

    @Test
    public void socketReadSplitsIntoWholeMessages() {
        // The input holds three whole objects and an unfinished one. The split must ignore braces
        // and an escaped quote inside the warning's string value, drop the space before the third
        // object, keep its nesting, and leave out the truncated tail, so exactly three messages
        // come back.
        assertEquals(Arrays.asList("{\"action\":\"login\",\"status\":\"success\"}", "{\"action\":\"warning\",\"detail\":\"}{\\\"\"}",
                "{\"a\":{\"b\":1}}"),
                StringUtil.getMessagesFormSocket("{\"action\":\"login\",\"status\":\"success\"}{\"action\":\"warning\",\"detail\":\"}{\\\"\"}"
                        + " {\"a\":{\"b\":1}}{\"action\":\"rep"));
    }

    @Test
    public void socketLogsInAsGuestOrWithStoredAccount() {
        // With no stored account, the whole send list must be exactly the guest login.
        connect(main());
        assertEquals(Arrays.asList("{\"action\":\"guest_login\"}"), sent());
        // Released by hand so the second connect opens a new socket; the check below searches all
        // sends for the login instead of comparing the whole list.
        MainScreenJobsTest.release();

        logIn("13800000020", "secret20");
        connect(main());
        // With a stored account the socket sends the account id, the passenger group and the MD5
        // of the password, not the plain password.
        assertTrue(sent().contains("{\"action\":\"login\",\"id\":\"13800000020\",\"group\":\"passenger\",\"password\":\""
                + Md5Utils.getMD5("secret20") + "\"}"));
    }

    /** While a call waits, a login reply (here after the network comes back) shows the banner; closing it shows the wait. */
    @Test
    public void loginReplyShowsBannerAndCloseReturnsToWaiting() {
        MainActivity main = main();
        connect(main);
        // Setting the flag and showing the waiting layout directly puts the screen into the
        // waiting state without placing a call.
        main.isWaitingBus = true;
        main.showWaitBusLayout();
        final View ad = main.findViewById(R.id.layout_top_ad);
        View waiting = main.findViewById(R.id.layout_top_wait_bus);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        // The connectivity broadcast leads to a new login whose reply arrives over the socket
        // later, so waitFor polls for the banner instead of checking at once.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, waiting.getVisibility());
        ((ViewGroup) ad).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, waiting.getVisibility());
        assertEquals(View.INVISIBLE, ad.getVisibility());
    }

    @Test
    public void backAsksFirstAndLeavesOnSecond() {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast and keeps the activity; the second press, with the
        // same event, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次离开橙子公交", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchToastsAndQuickTags() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // An empty query is refused with a toast at once, while the answer for an unknown term
        // arrives later, hence waitForToast below.
        tap(root, "搜索");
        assertEquals("输入不能为空", lastToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        tap(root, "搜索");
        waitForToast("无相关搜索");

        final RecyclerView list = search.findViewById(R.id.recycler_view_search);
        search.findViewById(R.id.tv_food).performClick();
        // The quick tag fills the list asynchronously; after the count reaches one, frames(100)
        // gives the RecyclerView time to lay out its row before the first child is read.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        frames(100);
        assertEquals("第一食堂", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void refusedBubbleKeepsDialogAndText() {
        Store.User user = logIn("13800000021", "secret21");
        // Removing the logged-in user from the backend store makes the server refuse the bubble.
        store().users.remove(user);
        MainActivity main = main();
        main.findViewById(R.id.imgBtn_send_pop).performClick();
        AlertDialog pop = dialog();
        ((EditText) pop.findViewById(R.id.et_pop_msg)).setText("有车吗");
        pop.findViewById(R.id.btn_send_pop).performClick();
        waitForToast("发送失败，请重试");
        // On failure the dialog stays open with the typed text, the store holds no bubble and the
        // map shows no pop marker.
        assertTrue(pop.isShowing());
        assertEquals("有车吗", ((EditText) pop.findViewById(R.id.et_pop_msg)).getText().toString());
        assertTrue(store().bubbles.isEmpty());
        assertTrue(markers(main, MyCode.MARKER_TYPE_POP).isEmpty());
    }

    /** The check runs on the calling thread here, so its answer has come when the screen is up. */
    @Test
    public void sameVersionOpensNothing() {
        // Pointing the IO scheduler at Schedulers.immediate makes the version check run inside
        // main(); the finally resets the hooks even if main() throws, so later tests keep their
        // real schedulers.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            main();
        } finally {
            RxJavaHooks.reset();
        }
        // idle drains the main looper first, so a dialog posted by the check would already be
        // recorded before the null check.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
