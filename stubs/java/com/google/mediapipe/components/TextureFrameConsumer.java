/*
 * Stand-in for MediaPipe's texture frame consumer (MediaPipe is not served): whatever takes the
 * converted camera frames.
 */
package com.google.mediapipe.components;

import com.google.mediapipe.framework.TextureFrame;

public interface TextureFrameConsumer {
    void onNewFrame(TextureFrame frame);
}
