/*
 * Drives the user centre and its child screens against the in-process backend store: showing the
 * profile, editing name, signature, sex and student id, choosing, cropping and uploading a head
 * picture, and logging out. Each test logs in through logInWith, which writes one profile to the
 * backend user, the app-wide bean and shared preferences before the centre opens. Child screens
 * are not really launched: the test reads the intent the centre started for a result, builds that
 * activity itself, and hands its result back with receiveResult. The centre opened by openCentre
 * is held in fields that the row and result helpers read, so openCentre must run first.
 */
package cn.edu.tordario.campusbuspassenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.Store;
import cn.edu.tordario.campusbuspassenger.activity.ModifyContentActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserCenterActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserStudentActivity;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserLogin;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.viewModel.UserCenterHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCentreJobsTest extends AppTestBase {

    /**
     * Kept so a test can step the centre through its lifecycle, as the sex test does from pause
     * back to resume.
     */
    private ActivityController<UserCenterActivity> controller;
    private UserCenterActivity centre;

    /** Logs in and stores the profile as the login reply would have left it. */
    private static Store.User logInWith(String account, String name, String signature, int sex) {
        // Every account shares this password; the name test logs in again with it to read the
        // saved profile back.
        Store.User user = logIn(account, "pass1234");
        user.nickname = name;
        user.signature = signature;
        user.sex = sex;
        // The same values go to the app-wide bean and to preferences, so the centre, the stored
        // bean and the backend start from one profile.
        BusApplication.userBean.nickname = name;
        BusApplication.userBean.signature = signature;
        BusApplication.userBean.sex = sex;
        sp().saveUserBean(BusApplication.userBean);
        return user;
    }

    /** Opens the centre as the menu's toUserCenter does. */
    private void openCentre() {
        // The explicit intent is the one the menu sends; idle lets work posted during setup finish
        // before views are read.
        controller = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)).setup();
        centre = controller.get();
        idle();
    }

    private String shown(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    /** Taps the row that holds the view with this id. */
    private void tapRow(int id) {
        ((View) centre.findViewById(id).getParent()).performClick();
        idle();
    }

    /** The host's media store, which Android asks to scan the camera's output file (target SDK below 30). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Returns true so the provider counts as created; every other method gives back an empty
         * Bundle, null or zero and stores nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // call hands back an empty Bundle rather than null, so a caller reading the result
            // always gets a Bundle.
            return new Bundle();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the view showing this text, as a user would. */
    private static void tap(View root, String text) {
        // clickText finds the view by its visible text; idle then runs what the click posted on
        // the main looper.
        clickText(root, text);
        idle();
    }

    private static void tapInDialog(String text) {
        // Uses the latest dialog's window, which is the one the previous tap opened.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // Each call takes the next recorded start-for-result off the queue, so two calls read two
        // different starts and give null once none are left; tests rely on this to show nothing
        // more was started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Runs ModifyContentActivity from the centre's row, types the value and saves it. */
    private void modify(int rowId, int requestCode, String value) {
        tapRow(rowId);
        ShadowActivity.IntentForResult started = nextForResult(centre);
        // The request code tells the editor which field it edits, for example MyCode.NAME for the
        // name row.
        assertEquals(requestCode, started.requestCode);
        final ModifyContentActivity modify = Robolectric.buildActivity(ModifyContentActivity.class, started.intent).setup().get();
        View save = modify.findViewById(R.id.tv_save);
        // Save starts disabled and turns on as soon as the field holds text.
        assertFalse(save.isEnabled());
        ((EditText) modify.findViewById(R.id.et_content)).setText(value);
        assertTrue(save.isEnabled());
        save.performClick();
        // Saving waits for the server's reply, so the test polls until the editor finishes.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        assertEquals("修改成功", lastToast());
        // The editor returns its request code as the result code.
        assertEquals(requestCode, shadowOf(modify).getResultCode());
        // The centre's row is checked right after this, so the new value shows once this result is
        // delivered, here with null data.
        shadowOf(centre).receiveResult(started.intent, requestCode, null);
    }

    /** The centre shows the profile; name and signature are changed and the next login returns them. */
    @Test
    public void centreShowsProfileAndChangesNameAndSignature() {
        // Sex 1 shows as the first label, 2 as the second, and 0 as blank, as the other tests
        // show.
        Store.User user = logInWith("13800000001", "老王", "慢慢来", 1);
        openCentre();
        assertEquals("老王", shown(R.id.tv_name));
        assertEquals("慢慢来", shown(R.id.tv_signature));
        assertEquals("男", shown(R.id.tv_sex));

        modify(R.id.tv_name, MyCode.NAME, "小李");
        assertEquals("小李", shown(R.id.tv_name));
        modify(R.id.tv_signature, MyCode.SIGNATURE, "早起坐车");
        assertEquals("早起坐车", shown(R.id.tv_signature));

        // The change has reached the backend user and the stored bean, not only the screen.
        assertEquals("小李", user.nickname);
        assertEquals("早起坐车", user.signature);
        UserBean stored = sp().getUserBean();
        assertEquals("小李", stored.nickname);
        assertEquals("早起坐车", stored.signature);
        UserLoginBean login = new UserLoginBean();
        login.userAccount = "13800000001";
        login.userPassword = "pass1234";
        // A fresh login through the Retrofit interface, blocking on its first reply, shows that
        // the server returns the new name and signature.
        UserBean next = RetrofitManager.getInstance().getRetrofit().create(UserLogin.class)
                .login(login.getMap()).toBlocking().first().data;
        assertEquals("小李", next.nickname);
        assertEquals("早起坐车", next.signature);
    }

    /** The sex wheel's position + 1 is sent and stored; the centre shows it on its next start. */
    @Test
    public void sexPickedOnTheWheelIsSentAndShown() {
        // Sex 0 counts as unset, so the row starts blank.
        final Store.User user = logInWith("13800000002", "老王", "-1", 0);
        openCentre();
        assertEquals("", shown(R.id.tv_sex));
        tapRow(R.id.tv_sex);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_view)).setSelection(1);
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp().getUserBean().sex == 2;
            }
        });
        assertEquals(2, user.sex);
        // Stepping the lifecycle back to resume makes the centre show the stored sex 2 as the
        // second label.
        controller.pause().stop().restart().start().resume();
        assertEquals("女", shown(R.id.tv_sex));
    }

    /** Gallery and camera both lead to the crop; the cropped bitmap is uploaded and the new head shows. */
    @Test
    public void headFromGalleryOrCameraIsCroppedUploadedAndShown() {
        // Registered before the camera path runs so its media-store calls reach a provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        final Store.User user = logInWith("13800000003", "老王", "-1", 1);
        openCentre();
        tapRow(R.id.iv_user_log);
        tapInDialog("从相册选择");
        ShadowActivity.IntentForResult gallery = nextForResult(centre);
        assertEquals(MyCode.PHOTO_REQUEST_GALLERY, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(centre).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = nextForResult(centre);
        assertEquals(MyCode.PHOTO_REQUEST_CUT, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The picked gallery uri is passed on unchanged as the crop's data.
        assertEquals(picked, crop.intent.getData());

        tapRow(R.id.iv_user_log);
        tapInDialog("拍照");
        String[] asked = shadowOf(centre).getLastRequestedPermission().requestedPermissions;
        // The camera asks for a runtime permission with request code 108; answering it as granted
        // starts the camera at once.
        assertEquals(108, shadowOf(centre).getLastRequestedPermission().requestCode);
        centre.onRequestPermissionsResult(108, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = nextForResult(centre);
        assertEquals(MyCode.PHOTO_REQUEST_TAKE_PHOTO, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no data; the crop then reads the centre's temp file, as the
        // uri check below shows.
        shadowOf(centre).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = nextForResult(centre);
        assertEquals(MyCode.PHOTO_REQUEST_CUT, crop.requestCode);
        assertEquals(Uri.fromFile(UserCenterHandler.tempFile), crop.intent.getData());

        // A 200 by 200 bitmap in the data extra is the crop's result; waitForImage later checks
        // the head view against that size.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the backend user has a head url and the stored bean holds the same
                // one, so upload and local save have both finished.
                return user.imgUrl != null && user.imgUrl.equals(sp().getUserBean().imgUrl);
            }
        });
        assertEquals("头像上传成功", lastToast());
        // Two crop requests were started, but only the crop that was answered is stored.
        assertEquals(1, store().heads.size());
        waitForImage((ImageView) centre.findViewById(R.id.iv_user_log), 200);
    }

    /** Exit login clears the stored user and status and closes the centre; back closes it too. */
    @Test
    public void exitLoginClearsUserAndBackCloses() {
        logInWith("13800000004", "老王", "-1", 1);
        openCentre();
        // The first tap opens a confirmation dialog with the same label; only confirming it logs
        // out.
        tap(centre.getWindow().getDecorView(), "退出登录");
        tapInDialog("退出登录");
        assertTrue(centre.isFinishing());
        assertFalse(sp().getUserLogStatus());
        // Logging out resets the stored user to its defaults: id 0, nickname "-1" and an empty
        // account.
        assertEquals(0, sp().getUserBean().userId);
        assertEquals("-1", sp().getUserBean().nickname);
        assertEquals("", sp().getUserLogBean().userAccount);

        logInWith("13800000004", "老王", "-1", 1);
        openCentre();
        // Back only closes the centre; the login status stays set.
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(centre.isFinishing());
        assertTrue(sp().getUserLogStatus());
    }

    /** The student id screen keeps the number on the stored user. */
    @Test
    public void studentIdIsKeptOnTheStoredUser() {
        logInWith("13800000005", "老王", "-1", 1);
        Activity student = Robolectric.buildActivity(UserStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserStudentActivity.class)).setup().get();
        idle();
        ((EditText) student.findViewById(R.id.et_name)).setText("王五");
        ((EditText) student.findViewById(R.id.et_stu)).setText("2016123456");
        // The tap saves the number to both the in-memory bean and preferences, then closes the
        // screen.
        tap(student.getWindow().getDecorView(), "确定");
        assertEquals("保存成功", lastToast());
        assertTrue(student.isFinishing());
        assertEquals("2016123456", BusApplication.userBean.studentId);
        assertEquals("2016123456", sp().getUserBean().studentId);
    }

    /**
     * Opens the name editor without saving, so a test can drive its field and save button itself.
     */
    private ModifyContentActivity openNameEditor() {
        tapRow(R.id.tv_name);
        return Robolectric.buildActivity(ModifyContentActivity.class, nextForResult(centre).intent).setup().get();
    }

    /**
     * Runs the gallery step and returns the crop intent, so the caller can answer the crop with
     * any result.
     */
    private Intent cropFromGallery() {
        tapRow(R.id.iv_user_log);
        tapInDialog("从相册选择");
        shadowOf(centre).receiveResult(nextForResult(centre).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return nextForResult(centre).intent;
    }

    /** Unset values show blank; save stays disabled once the text is cleared; failures keep the old values. */
    @Test
    public void unsetProfileAndFailedChanges() {
        // "-1" and sex 0 are the unset values, and each shows as blank.
        Store.User user = logInWith("13800000011", "-1", "-1", 0);
        openCentre();
        assertEquals("", shown(R.id.tv_name));
        assertEquals("", shown(R.id.tv_signature));
        assertEquals("", shown(R.id.tv_sex));

        ModifyContentActivity modify = openNameEditor();
        EditText content = modify.findViewById(R.id.et_content);
        assertEquals("输入姓名", content.getHint().toString());
        // Typing and then clearing the text turns save back off.
        content.setText("小李");
        content.setText("");
        assertFalse(modify.findViewById(R.id.tv_save).isEnabled());

        // Offline, save stops at the network toast, leaving the editor open and the backend
        // nickname unchanged.
        offline(() -> {
            content.setText("小李");
            modify.findViewById(R.id.tv_save).performClick();
            assertEquals("网络未连接", lastToast());
            assertFalse(modify.isFinishing());
            assertEquals("-1", user.nickname);
        });

        // Removing the backend user makes the server reject the change, so the editor stays open
        // and the stored nickname keeps its unset value.
        store().users.remove(user);
        modify.findViewById(R.id.tv_save).performClick();
        waitForToast("修改失败");
        assertFalse(modify.isFinishing());
        assertEquals("-1", sp().getUserBean().nickname);

        Bitmap cropped = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // With the user still gone, the head upload fails too and the stored url stays "-1".
        shadowOf(centre).receiveResult(cropFromGallery(), Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitForToast("头像上传失败");
        assertEquals("-1", sp().getUserBean().imgUrl);
    }

    /** The head paths stop when the permission is denied or nothing comes back; a granted camera opens at once. */
    @Test
    public void headPathsStopWithoutPermissionOrPicture() {
        logInWith("13800000012", "老王", "-1", 1);
        openCentre();
        tapRow(R.id.iv_user_log);
        tapInDialog("拍照");
        // Denying the camera permission shows the refusal toast and starts nothing further.
        centre.onRequestPermissionsResult(108, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限未通过", lastToast());
        // The one recorded start carries 108, the permission request itself, and nothing follows
        // it, so no camera intent was started.
        assertEquals(108, nextForResult(centre).requestCode);
        assertNull(nextForResult(centre));

        tapRow(R.id.iv_user_log);
        tapInDialog("从相册选择");
        // A cancelled gallery pick starts no crop.
        shadowOf(centre).receiveResult(nextForResult(centre).intent, Activity.RESULT_CANCELED, null);
        assertNull(nextForResult(centre));

        // With the camera permission already granted, the centre skips the request and starts the
        // camera directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        tapRow(R.id.iv_user_log);
        tapInDialog("拍照");
        assertEquals(MyCode.PHOTO_REQUEST_TAKE_PHOTO, nextForResult(centre).requestCode);

        // Cancelling the crop uploads nothing, so the backend holds no head.
        shadowOf(centre).receiveResult(cropFromGallery(), Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(store().heads.isEmpty());
    }

    /** The student id needs both fields; the title's back closes the screen. */
    @Test
    public void studentIdNeedsBothFields() {
        logInWith("13800000013", "老王", "-1", 1);
        Activity student = Robolectric.buildActivity(UserStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserStudentActivity.class)).setup().get();
        idle();
        ((EditText) student.findViewById(R.id.et_stu)).setText("2016123456");
        tap(student.getWindow().getDecorView(), "确定");
        assertEquals("输入不能为空", lastToast());
        assertFalse(student.isFinishing());
        assertEquals("-1", sp().getUserBean().studentId);
        // The title's back text closes the screen.
        tap(student.getWindow().getDecorView(), "返回");
        assertTrue(student.isFinishing());
    }
}
