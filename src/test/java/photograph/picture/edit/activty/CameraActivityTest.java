/*
 * Drives the camera screen under Robolectric. It covers permission refusal and the return from app
 * settings, the shutter handing a saved JPEG to the editor, the self-timer delay, and the flash,
 * grid and album buttons. Most tests grant the camera and all-files storage permissions before the
 * screen is created, so it opens the camera without asking. awaitStarted polls in real time as
 * well as idling the looper, since the editor is not started by the click alone.
 */
package photograph.picture.edit.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.hjq.permissions.XXPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import photograph.picture.edit.App;
import photograph.picture.edit.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE"};

    @Test
    public void refusedPermissionsGoToSettingsAndTheReturnOpensTheCamera() {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Denies the screen's last permission request. The test expects two permissions to have
        // been asked for, one result each.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(XXPermissions.REQUEST_CODE, settings.requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        // No child in fl_main means the camera view was not added while permissions are missing.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_main)).getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The result code is cancelled, so the test expects the screen to recheck the now-granted
        // permissions on return rather than rely on the code. One child in fl_main then means the
        // camera was opened.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_main)).getChildCount());
    }

    private CameraActivity openCamera() {
        // Granting before creation lets the screen skip the request and open the camera at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Runs up to 300 passes of looper idle plus a 10 ms sleep, about 3 s in all. It returns
        // null on timeout, which makes the caller's next call on the intent throw.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void shutterSavesAJpgAndOpensTheEditor() throws InterruptedException {
        CameraActivity activity = openCamera();
        activity.findViewById(R.id.takePhoto).performClick();
        Intent editor = awaitStarted(activity);
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("file_path");
        // The file is expected under the app's album directory, with a .jpg suffix and non-empty
        // content.
        assertTrue(path.startsWith(App.getAlbumDir()) && path.endsWith(".jpg"));
        assertTrue(new java.io.File(path).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timerCyclesAndThreeSecondsDelayThePhoto() throws InterruptedException {
        CameraActivity activity = openCamera();
        ImageButton timer = activity.findViewById(R.id.qib_djs);
        int[] levels = new int[3];
        for (int i = 0; i < 3; i++) {
            timer.performClick();
            levels[i] = timer.getDrawable().getLevel();
        }
        // Each click steps the timer drawable's level through 1, 2, then back to 0. The two
        // further clicks leave it at level 2, the three-second setting.
        assertEquals("[1, 2, 0]", java.util.Arrays.toString(levels));
        timer.performClick();
        timer.performClick();
        activity.findViewById(R.id.takePhoto).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_countdown).getVisibility());
        // At 2.5 s of looper time no editor may have started yet. The extra second passes the 3 s
        // mark, after which it must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(EditImageActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void flashFollowsTheLensAndGridAndAlbumButtonsWork() {
        CameraActivity activity = openCamera();
        View flash = activity.findViewById(R.id.qib_sgd);
        flash.performClick();
        assertTrue(flash.isSelected());
        activity.findViewById(R.id.qib_sxt).performClick();
        // The test expects switching lens to turn the flash off, and later clicks to keep it off.
        assertFalse(flash.isSelected());
        flash.performClick();
        assertFalse(flash.isSelected());

        View mask = activity.findViewById(R.id.ivMask);
        activity.findViewById(R.id.qib_wg).performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        activity.findViewById(R.id.qib_wg).performClick();
        assertEquals(View.GONE, mask.getVisibility());

        activity.findViewById(R.id.qib_txc).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailssActivity.class.getName(), album.getComponent().getClassName());
        // The album button is expected to pass extra type 1 to the picker; the picker tests pair
        // type 1 with picture rows.
        assertEquals(1, album.getIntExtra("type", 0));
    }
}
