/*
 * Stand-in for MediaPipe's camera helper base (com.google.mediapipe, not served): the facing a
 * camera is opened with and the listener told when it has started.
 */
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

public abstract class CameraHelper {

    /** Told once the camera delivers frames, with the texture they arrive on. */
    public interface OnCameraStartedListener {
        void onCameraStarted(@Nullable SurfaceTexture surfaceTexture);
    }

    /** Which camera of the device is opened. */
    public enum CameraFacing {
        FRONT,
        BACK
    }

    protected OnCameraStartedListener onCameraStartedListener;

    public void setOnCameraStartedListener(@Nullable OnCameraStartedListener listener) {
        onCameraStartedListener = listener;
    }
}
