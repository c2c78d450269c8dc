/*
 * Stand-in for MediaPipe's permission helper (MediaPipe is not served): checks and asks for the
 * camera permission through the platform.
 */
package com.google.mediapipe.components;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final int REQUEST_CODE = 0;

    private PermissionHelper() {
    }

    public static boolean cameraPermissionsGranted(Activity context) {
        return ContextCompat.checkSelfPermission(context, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkAndRequestCameraPermissions(Activity context) {
        if (!cameraPermissionsGranted(context)) {
            ActivityCompat.requestPermissions(context, new String[]{CAMERA_PERMISSION}, REQUEST_CODE);
        }
    }

    /** The activity's own resume after the request reopens the camera; nothing is kept here. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
