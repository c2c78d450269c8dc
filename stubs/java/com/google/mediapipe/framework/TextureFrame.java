/*
 * Stand-in for MediaPipe's texture frame (MediaPipe is not served): one camera frame, its size and
 * timestamp in microseconds; it carries no pixels.
 */
package com.google.mediapipe.framework;

public class TextureFrame {
    private final int width;
    private final int height;
    private final long timestamp;

    public TextureFrame(int width, int height, long timestamp) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
