/*
 * Stand-in for the device camera behind MediaPipe's CameraX preview helper (the camera is a
 * device, and MediaPipe is not served). Opening the camera gives a preview texture and then a
 * frame every 33 ms (30 fps) to every open texture converter, until the camera is stopped or the
 * activity that opened it is finished. The frames carry no picture: what is "seen" in them is
 * decided by the pose model's stand-in (FrameProcessor).
 */
package com.google.mediapipe.components;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Size;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public class CameraXPreviewHelper extends CameraHelper {

    private static final long FRAME_INTERVAL_MS = 33;

    /** Where the device's camera frames go: the open texture converters. */
    static final CopyOnWriteArrayList<SurfaceTexture.OnFrameAvailableListener> FRAME_LISTENERS =
            new CopyOnWriteArrayList<>();

    private volatile Thread frameThread;
    private Size frameSize;
    private CameraFacing cameraFacing = CameraFacing.BACK;

    /**
     * Opens the camera facing the given way at the target resolution. The started listener is told
     * at once (on the calling thread) with the preview texture, then frames follow on the camera's
     * own thread.
     */
    public void startCamera(Activity activity, CameraFacing cameraFacing,
                            @Nullable SurfaceTexture unusedSurfaceTexture, Size targetSize) {
        stopFrames();
        this.cameraFacing = cameraFacing;
        this.frameSize = targetSize;
        SurfaceTexture texture = unusedSurfaceTexture != null ? unusedSurfaceTexture : new SurfaceTexture(0);
        if (onCameraStartedListener != null) {
            onCameraStartedListener.onCameraStarted(texture);
        }
        Thread t = new Thread(() -> {
            while (frameThread == Thread.currentThread() && !activity.isFinishing() && !activity.isDestroyed()) {
                for (SurfaceTexture.OnFrameAvailableListener l : FRAME_LISTENERS) {
                    l.onFrameAvailable(texture);
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camera-" + cameraFacing);
        t.setDaemon(true);
        frameThread = t;
        t.start();
    }

    /** Stops the frames of this camera. */
    protected void stopFrames() {
        Thread t = frameThread;
        frameThread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    /**
     * The camera delivers frames at its target size; a view of another shape shows them scaled to
     * the view's height (or width, when the view is relatively taller), keeping the frame's shape.
     */
    public Size computeDisplaySizeFromViewSize(Size viewSize) {
        if (frameSize == null || viewSize == null) {
            return viewSize;
        }
        float frameRatio = (float) frameSize.getWidth() / frameSize.getHeight();
        float viewRatio = (float) viewSize.getWidth() / viewSize.getHeight();
        if (viewRatio > frameRatio) {
            return new Size(Math.round(viewSize.getHeight() * frameRatio), viewSize.getHeight());
        }
        return new Size(viewSize.getWidth(), Math.round(viewSize.getWidth() / frameRatio));
    }

    /** The stand-in camera delivers frames upright. */
    public boolean isCameraRotated() {
        return false;
    }
}
