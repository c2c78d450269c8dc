package cn.welraria.ai.util;

import com.google.mediapipe.components.CameraXPreviewHelper;

/**
 * The app's camera helper: MediaPipe's CameraX preview helper, which opens the camera and reports
 * its preview texture, plus stopCamera for the watchdog that restarts a camera that sends no
 * frames.
 */
public class CustomCameraXPreviewHelper extends CameraXPreviewHelper {

    /** Stops the camera's frames; startCamera opens it again. */
    public void stopCamera() {
        stopFrames();
    }
}
