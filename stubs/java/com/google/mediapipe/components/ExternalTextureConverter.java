/*
 * Stand-in for MediaPipe's external texture converter (MediaPipe is not served; there is no GL
 * here). It takes the device camera's frames (see CameraXPreviewHelper) while it is open and hands
 * each one, as a frame of the size it was given, to its consumers on the camera's thread.
 */
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

import com.google.mediapipe.framework.TextureFrame;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLContext;

public class ExternalTextureConverter implements SurfaceTexture.OnFrameAvailableListener {

    private final CopyOnWriteArrayList<TextureFrameConsumer> consumers = new CopyOnWriteArrayList<>();
    private volatile int width;
    private volatile int height;
    private boolean flipY;
    private int rotation;

    public ExternalTextureConverter(EGLContext parentContext, int numBuffers) {
        CameraXPreviewHelper.FRAME_LISTENERS.add(this);
    }

    public void setFlipY(boolean flip) {
        flipY = flip;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** Replaces the consumers with this one. */
    public void setConsumer(TextureFrameConsumer consumer) {
        consumers.clear();
        consumers.add(consumer);
    }

    public void removeConsumer(TextureFrameConsumer consumer) {
        consumers.remove(consumer);
    }

    /** Sets the size of the frames handed on. */
    public void setSurfaceTextureAndAttachToGLContext(SurfaceTexture texture, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Stops taking the camera's frames. */
    public void close() {
        CameraXPreviewHelper.FRAME_LISTENERS.remove(this);
        consumers.clear();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        TextureFrame frame = new TextureFrame(width, height, System.nanoTime() / 1000);
        for (TextureFrameConsumer c : consumers) {
            c.onNewFrame(frame);
        }
    }
}
