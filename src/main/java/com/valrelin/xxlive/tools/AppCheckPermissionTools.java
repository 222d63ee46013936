/*
 * Checks one runtime permission and, when it is not granted, asks the system for it with request
 * code 100.
 */
package com.valrelin.xxlive.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks a permission, and asks for it when it is missing.
 */
public class AppCheckPermissionTools {

    public static boolean onCheckCamera(Activity activity) {
        return check(activity, Manifest.permission.CAMERA);
    }

    public static boolean onCheckStorage(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with code 100. The
        // false returned here means "asked", not "refused", so callers must act again after that
        // result.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
        return false;
    }
}
