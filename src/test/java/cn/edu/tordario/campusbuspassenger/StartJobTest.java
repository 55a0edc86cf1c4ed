/*
 * Follows a first start from splash to map. The splash finishes into the guide; ending the guide
 * clears the first-start flag and shows a dialog; accepting it asks for permissions. Even with the
 * permission denied, the main screen opens with the map, call button, pop button and locate icon
 * shown. Robolectric only records started activities, so each next screen is built from the intent
 * the previous one started.
 */
package cn.edu.tordario.campusbuspassenger;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.edu.tordario.campusbuspassenger.activity.GuideActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobTest extends AppTestBase {

    /** First start: the splash opens the guide; finishing the guide opens the main screen. */
    @Test
    public void firstStartGoesThroughGuideToMap() {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The splash finishes after a delay, so the test polls until it does.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return start.isFinishing();
            }
        });
        Intent guideIntent = started(start, GuideActivity.class);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // Calling onDonePressed directly ends the guide; idle then runs the work it posted, which
        // clears the flag and raises the dialog.
        guide.onDonePressed(null);
        idle();
        assertFalse(sp().getFirstStartStatus());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The permissions asked for are read back from the shadow and answered with one denial,
        // and the guide still starts the main screen.
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        guide.onRequestPermissionsResult(GuideActivity.PERMISSION_CODE, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Intent mainIntent = started(guide, MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Lets the map screen finish its posted setup before the views are checked for being
        // shown.
        idle();
        assertTrue(main.findViewById(R.id.mapView).isShown());
        assertTrue(main.findViewById(R.id.btn_call_bus).isShown());
        assertTrue(main.findViewById(R.id.imgBtn_send_pop).isShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_locate).getVisibility());
    }
}
