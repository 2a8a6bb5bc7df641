// Working replacement for the permission library's XXPermissions, written from the app's callers:
// real checks through checkSelfPermission and a real runtime request through the activity's
// result registry.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Checks and requests runtime permissions. */
public final class XXPermissions {

    /** Request code of the permission settings screen that startPermissionActivity opens. */
    public static final int REQUEST_CODE = 1025;

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final ComponentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(ComponentActivity activity) {
        mActivity = activity;
    }

    /** Declares that the app is adapted to scoped storage; asking only for the permissions
     * named, this replacement needs no such adaption. */
    public static void setScopedStorage(boolean scopedStorage) {
    }

    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Answers at once when all are granted, otherwise after the system dialog. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(mActivity, mPermissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(mActivity.getActivityResultRegistry().register("XXPermissions#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    deliver(result, callback);
                }));
        launcher.get(0).launch(mPermissions.toArray(new String[0]));
    }

    private void deliver(Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            (Boolean.TRUE.equals(result.get(permission)) || isGranted(mActivity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= !mActivity.shouldShowRequestPermissionRationale(permission);
            }
            callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's permission settings; the activity gets REQUEST_CODE back on return. */
    public static void startPermissionActivity(Activity activity, String[] permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
