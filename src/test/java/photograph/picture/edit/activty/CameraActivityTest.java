package photograph.picture.edit.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.hjq.permissions.XXPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import photograph.picture.edit.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE"};

    @Test
    public void refusedPermissionsGoToSettingsAndTheReturnOpensTheCamera() {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(XXPermissions.REQUEST_CODE, settings.requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_main)).getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_main)).getChildCount());
    }
}
