/*
 * Stand-in for MediaPipe's EGL manager (MediaPipe is not served; there is no GL here): it has no
 * context (null, native handle 0) for the converter and processor that are built on it.
 */
package com.google.mediapipe.glutil;

import javax.microedition.khronos.egl.EGLContext;

public class EglManager {

    public EglManager(Object parentContext) {
    }

    public EGLContext getContext() {
        return null;
    }

    public long getNativeContext() {
        return 0L;
    }
}
