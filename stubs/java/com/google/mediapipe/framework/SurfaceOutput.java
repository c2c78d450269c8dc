/*
 * Stand-in for MediaPipe's video surface output (MediaPipe is not served; nothing is drawn here):
 * keeps the surface the processed frames would be shown on and whether they are flipped.
 */
package com.google.mediapipe.framework;

public class SurfaceOutput {
    private volatile Object surface;
    private volatile boolean flipY;

    public void setFlipY(boolean flip) {
        flipY = flip;
    }

    public void setSurface(Object surface) {
        this.surface = surface;
    }
}
