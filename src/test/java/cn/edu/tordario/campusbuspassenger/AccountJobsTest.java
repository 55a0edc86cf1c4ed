/*
 * Robolectric tests that drive the account screens (login, QQ sign-in, sign-up, forgotten password
 * and change password) against the backend replacement that AppTestBase starts. Each test builds
 * an activity, types into its fields and clicks, then idles the main looper until the screen
 * finishes or a toast appears. It then checks both the server's Store and the SpUtil preferences.
 * tryLogin and requestCode wrap the two form flows several tests share; requestCode reads the sent
 * code back from SMSSDK instead of from a message. The server starts once per class and every test
 * in it shares it, so each test uses phone numbers of its own.
 */
package cn.edu.tordario.campusbuspassenger;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import cn.edu.tordario.campusbuspassenger.activity.ForgetPassActivity;
import cn.edu.tordario.campusbuspassenger.activity.LoginActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.ReSetPassActivity;
import cn.edu.tordario.campusbuspassenger.activity.SignUpActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserCenterActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserModifyPassActivity;
import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.jpush.sms.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    /**
     * setText runs the field's text watchers on the calling thread, so button-enable rules can be
     * asserted on the very next line without idling.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the login form and submits it; returns once the screen closed or shows its error line. */
    private static LoginActivity tryLogin(Intent intent, String account, String password) {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(a, R.id.et_account, account);
        type(a, R.id.et_pass, password);
        a.findViewById(R.id.btn_login).performClick();
        // Success finishes the screen and failure shows the error line, so this returns in both
        // cases and the caller asserts which one happened; if neither happens within 10 s, waitFor
        // fails the test.
        waitFor(() -> a.isFinishing() || a.findViewById(R.id.error_show).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Asks for an SMS code with the screen's button and returns the code the SMS carried. */
    private static String requestCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.btn_get_sms_key).performClick();
        // The code is read only after the success toast, because the send completes off the main
        // thread; reading earlier could return no code.
        waitForToast("验证码获取成功");
        // Returns the last code sent to this phone, or null if none was sent; the error tests rely
        // on that null.
        return SMSSDK.getInstance().getLastCode(phone);
    }

    /** The map's login prompt opens the login screen; the map's next start logs in again with what was stored. */
    @Test
    public void loginJob() {
        // The server stores the MD5 of the password, so the account is seeded the same way.
        Store.User user = store().addUser("13900000014", Md5Utils.getMD5("secret14"));
        ActivityController<MainActivity> mainCtrl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtrl.get();
        // Lets the work MainActivity posts during setup run before the call button is pressed.
        idle();
        // While logged out, the call button opens a prompt dialog rather than the call dialog; its
        // login button is clicked by its text.
        main.findViewById(R.id.btn_call_bus).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去登录");
        // The returned intent is reused to build the login screen, so it gets whatever extras the
        // map put in.
        Intent intent = started(main, LoginActivity.class);
        // Main is paused and stopped so that restarting it later goes through the same lifecycle
        // as returning from the login screen.
        mainCtrl.pause().stop();

        LoginActivity login = tryLogin(intent, "13900000014", "secret14");
        assertTrue(login.isFinishing());
        assertEquals("登录成功", lastToast());
        // Login must leave four things in preferences: the status flag, the server's user id, the
        // account, and the MD5 (not the plain) password.
        assertTrue(sp().getUserLogStatus());
        assertEquals(user.userId, sp().getUserBean().userId);
        assertEquals("13900000014", sp().getUserLogBean().userAccount);
        assertEquals(Md5Utils.getMD5("secret14"), sp().getUserLogBean().userPassword);

        mainCtrl.restart().resume();
        idle();
        // The nickname changes only on the server after login, so it can reach the client only
        // through a fresh login with the stored credentials.
        user.nickname = "小周";
        // A new MainActivity's startup performs that login; its reply must update both the
        // preferences and BusApplication.userBean, and waitFor covers the delay of the
        // asynchronous reply.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "小周".equals(sp().getUserBean().nickname) && "小周".equals(BusApplication.userBean.nickname));
    }

    /** QQ sign-in returns to the login screen, the QQ profile is read and the openid registered. */
    @Test
    public void qqLoginJob() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickText(login.getWindow().getDecorView(), "QQ登录");
        // The result goes straight to onActivityResult with an empty OK intent, and no sign-in
        // screen runs in between.
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_OK, new Intent());
        final String openId = sp().getQqOpenId();
        // Neither stored value may still read "0", so the result handling has written both before
        // registration is checked.
        assertFalse("0".equals(openId) || "0".equals(sp().getQqToken()));
        // Waits until the openid exists as an account and the latest dialog has closed, meaning
        // the registration reply has been handled.
        waitFor(() -> store().user(openId) != null && !ShadowDialog.getLatestDialog().isShowing());
        // The account's password is the MD5 of the openid itself.
        assertEquals(Md5Utils.getMD5(openId), store().user(openId).password);
        // Registering alone neither closes the login screen nor marks the user as logged in.
        assertFalse(login.isFinishing());
        assertFalse(sp().getUserLogStatus());
    }

    /** A new phone gets an SMS code with a countdown, and signing up with it logs in and opens the map. */
    @Test
    public void signUpJob() {
        final SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String code = requestCode(a, "13900000016");
        Button getCode = a.findViewById(R.id.btn_get_sms_key);
        // Once the code is sent, the button is disabled and counts down in its text; the count
        // runs on the paused looper clock, so only frames moves it, here from 60 to 59 after 1000
        // ms.
        assertFalse(getCode.isEnabled());
        assertEquals("60秒后重新获取", getCode.getText().toString());
        frames(1000);
        assertEquals("59秒后重新获取", getCode.getText().toString());

        type(a, R.id.et_sms_key, code);
        type(a, R.id.et_pass, "secret16");
        // The register button is found by its label, not by an id.
        clickText(a.getWindow().getDecorView(), "注册");
        waitFor(a::isFinishing);
        assertEquals("注册成功", lastToast());
        Store.User user = store().user("13900000016");
        // Sign-up stores the MD5 of the typed password both on the server and in preferences, and
        // logs the user in.
        assertEquals(Md5Utils.getMD5("secret16"), user.password);
        assertEquals(user.userId, sp().getUserBean().userId);
        assertEquals(Md5Utils.getMD5("secret16"), sp().getUserLogBean().userPassword);
        assertTrue(sp().getUserLogStatus());
        started(a, MainActivity.class);
    }

    /** A registered phone's SMS code opens the reset screen, whose new password replaces the old one. */
    @Test
    public void forgottenPasswordJob() {
        store().addUser("13900000017", Md5Utils.getMD5("old17"));
        final ForgetPassActivity f = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        // The code is requested first; its return value then fills the code field.
        type(f, R.id.et_sms_key, requestCode(f, "13900000017"));
        f.findViewById(R.id.btn_sure).performClick();
        waitFor(f::isFinishing);
        assertEquals("验证成功", lastToast());
        // The reset screen learns the phone only from this extra, and the intent is passed on to
        // build it.
        Intent intent = started(f, ReSetPassActivity.class);
        assertEquals("13900000017", intent.getStringExtra("phone"));

        final ReSetPassActivity r = Robolectric.buildActivity(ReSetPassActivity.class, intent).setup().get();
        type(r, R.id.et_pass, "new17");
        type(r, R.id.et_sure_pass, "new17");
        r.findViewById(R.id.btn_sure).performClick();
        waitFor(r::isFinishing);
        assertEquals("重设成功", lastToast());
        // With a null intent, each tryLogin builds a fresh login screen; the old password must now
        // fail (the screen stays open) and the new one must succeed.
        assertFalse(tryLogin(null, "13900000017", "old17").isFinishing());
        assertTrue(tryLogin(null, "13900000017", "new17").isFinishing());
    }

    /** From the user centre, phone, SMS code, old and new password set the new one on the server and in storage. */
    @Test
    public void changePasswordJob() {
        // Puts the account and logged-in state straight into the server and preferences, without
        // going through the login UI.
        logIn("13900000018", "old18");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        clickText(centre.getWindow().getDecorView(), "修改密码");
        Intent intent = started(centre, UserModifyPassActivity.class);

        final UserModifyPassActivity m = Robolectric.buildActivity(UserModifyPassActivity.class, intent).setup().get();
        View sure = m.findViewById(R.id.btn_sure);
        String code = requestCode(m, "13900000018");
        type(m, R.id.et_sms_key, code);
        type(m, R.id.et_pass, "old18");
        // With the code and old password filled, the confirm button stays disabled until the
        // new-password field has text.
        assertFalse(sure.isEnabled());
        type(m, R.id.et_pass_new, "new18");
        assertTrue(sure.isEnabled());
        sure.performClick();
        waitFor(m::isFinishing);
        assertEquals("修改成功", lastToast());
        // The change must reach both the server's stored MD5 and the one kept in preferences.
        assertEquals(Md5Utils.getMD5("new18"), store().user("13900000018").password);
        assertEquals(Md5Utils.getMD5("new18"), sp().getUserLogBean().userPassword);
    }

    /** Login screen: button only at 11 digits, wrong password, eye button, links, skip and back. */
    @Test
    public void loginScreenRules() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = a.findViewById(R.id.btn_login);
        // The password is still empty here, so only the account length drives the button: 10
        // digits disabled, 11 enabled, 12 disabled.
        type(a, R.id.et_account, "1390000001");
        assertFalse(button.isEnabled());
        type(a, R.id.et_account, "13900000011");
        assertTrue(button.isEnabled());
        type(a, R.id.et_account, "139000000111");
        assertFalse(button.isEnabled());

        EditText pass = a.findViewById(R.id.et_pass);
        ImageView eye = a.findViewById(R.id.iv_pass_show);
        // The eye button switches between the shared password and plain transformation instances
        // and swaps the icon, with ic_pass_hide showing while the text is visible.
        assertSame(PasswordTransformationMethod.getInstance(), pass.getTransformationMethod());
        eye.performClick();
        assertSame(HideReturnsTransformationMethod.getInstance(), pass.getTransformationMethod());
        assertEquals(R.mipmap.ic_pass_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertSame(PasswordTransformationMethod.getInstance(), pass.getTransformationMethod());

        store().addUser("13900000012", Md5Utils.getMD5("right"));
        // A wrong password both shows the inline error line and posts a failure toast, and leaves
        // the login status false.
        LoginActivity wrong = tryLogin(null, "13900000012", "wrong");
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.error_show).getVisibility());
        assertEquals("账号或密码错误", ((TextView) wrong.findViewById(R.id.tv_error)).getText().toString());
        assertEquals("登录失败", lastToast());
        assertFalse(sp().getUserLogStatus());

        // Each link is checked through the next started activity; only the sign-up link is
        // followed by a check that the screen finishes.
        clickText(wrong.getWindow().getDecorView(), "忘记密码");
        started(wrong, ForgetPassActivity.class);
        clickText(wrong.getWindow().getDecorView(), "注册账号");
        started(wrong, SignUpActivity.class);
        assertTrue(wrong.isFinishing());
        // Skip finishes the first login screen, which is still alive and separate from the one
        // tryLogin built.
        clickText(a.getWindow().getDecorView(), "跳过");
        assertTrue(a.isFinishing());
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The back key is sent to onKeyDown directly, and it finishes the login screen.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }

    /** Sign up: registered phone, empty fields and a wrong code each stop it with their toast. */
    @Test
    public void signUpErrors() {
        store().addUser("13900000019", Md5Utils.getMD5("x"));
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(a, R.id.et_phone, "13900000019");
        // For a registered phone the request is refused with a toast and no SMS is sent, so no
        // code exists for that number.
        a.findViewById(R.id.btn_get_sms_key).performClick();
        waitForToast("账户已注册");
        assertNull(SMSSDK.getInstance().getLastCode("13900000019"));

        type(a, R.id.et_phone, "");
        type(a, R.id.et_pass, "secret");
        clickText(a.getWindow().getDecorView(), "注册");
        // The toast is read with no waiting, so the empty-field check runs on the main thread
        // before any request.
        assertEquals("账户密码不能为空", lastToast());
        String code = requestCode(a, "13900000020");
        // The phone and password are filled but the code field is still empty.
        clickText(a.getWindow().getDecorView(), "注册");
        assertEquals("验证码不能为空", lastToast());
        // Appending a digit makes a code that cannot match; the server check fails, no account is
        // created and the screen stays open.
        type(a, R.id.et_sms_key, code + "0");
        clickText(a.getWindow().getDecorView(), "注册");
        waitForToast("验证失败:验证码错误");
        assertNull(store().user("13900000020"));
        assertFalse(a.isFinishing());
    }

    /** Forgotten password: short phone, unregistered phone and unequal new passwords. */
    @Test
    public void forgottenPasswordErrors() {
        ForgetPassActivity f = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(f, R.id.et_phone, "1390000002");
        f.findViewById(R.id.btn_get_sms_key).performClick();
        // A 10-digit phone is rejected on the spot, before any request to the server.
        assertEquals("手机号错误", lastToast());
        type(f, R.id.et_phone, "13900000021");
        f.findViewById(R.id.btn_get_sms_key).performClick();
        // An 11-digit but unregistered phone is refused by the server, and no SMS goes out.
        waitForToast("账户未注册");
        assertNull(SMSSDK.getInstance().getLastCode("13900000021"));

        store().addUser("13900000022", Md5Utils.getMD5("old22"));
        // The reset screen is built directly with the phone extra, skipping the SMS step.
        ReSetPassActivity r = Robolectric.buildActivity(ReSetPassActivity.class,
                new Intent().putExtra("phone", "13900000022")).setup().get();
        type(r, R.id.et_pass, "new22");
        type(r, R.id.et_sure_pass, "new23");
        r.findViewById(R.id.btn_sure).performClick();
        // Idling runs any posted work before the toast is read; the mismatch leaves the stored
        // password as it was.
        idle();
        assertEquals("两次密码不一致", lastToast());
        assertEquals(Md5Utils.getMD5("old22"), store().user("13900000022").password);
    }

    /** Change password: a wrong code or a wrong old password changes nothing. */
    @Test
    public void changePasswordErrors() {
        logIn("13900000023", "old23");
        // Built without an intent, unlike in changePasswordJob.
        UserModifyPassActivity m = Robolectric.buildActivity(UserModifyPassActivity.class).setup().get();
        String code = requestCode(m, "13900000023");
        // The wrong code is checked first and fails with the code-check toast, whatever the old
        // password is.
        type(m, R.id.et_sms_key, code + "0");
        type(m, R.id.et_pass, "old23");
        type(m, R.id.et_pass_new, "new23");
        m.findViewById(R.id.btn_sure).performClick();
        waitForToast("验证码验证失败:验证码错误");
        type(m, R.id.et_sms_key, code);
        // With the right code, a wrong old password fails at the identity check instead.
        type(m, R.id.et_pass, "bad23");
        m.findViewById(R.id.btn_sure).performClick();
        waitForToast("用户身份验证失败");
        assertFalse(m.isFinishing());
        // After both failures, the server and the preferences still hold the original MD5.
        assertEquals(Md5Utils.getMD5("old23"), store().user("13900000023").password);
        assertEquals(Md5Utils.getMD5("old23"), sp().getUserLogBean().userPassword);
    }
}
