package cn.welraria.ai.util;

import android.graphics.SurfaceTexture;

import com.google.mediapipe.components.ExternalTextureConverter;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The app's texture converter: MediaPipe's external texture converter, which turns each camera
 * frame into a frame for the graph, plus whether a frame has arrived yet (isStarted, read by the
 * camera watchdog on its own thread) and the frame rate over the last second (getFps).
 */
public class CustomExternalTextureConverter extends ExternalTextureConverter {

    private static final long FPS_WINDOW_NS = 1_000_000_000L;

    private volatile boolean started = false;
    private volatile float fps = 0f;
    private long windowStart = 0;
    private int windowFrames = 0;

    public CustomExternalTextureConverter(EGLContext parentContext, int numBuffers) {
        super(parentContext, numBuffers);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        long now = System.nanoTime();
        synchronized (this) {
            if (!started) {
                started = true;
                windowStart = now;
            }
            windowFrames++;
            // Frames per second over each full second: 30 frames in 1.0 s gives 30.
            if (now - windowStart >= FPS_WINDOW_NS) {
                fps = windowFrames * 1e9f / (now - windowStart);
                windowStart = now;
                windowFrames = 0;
            }
        }
        super.onFrameAvailable(surfaceTexture);
    }

    public boolean isStarted() {
        return started;
    }

    public float getFps() {
        return fps;
    }
}
