/*
 * Stand-in for MediaPipe's packet callback (MediaPipe is not served): told of each packet of the
 * output stream it was added for.
 */
package com.google.mediapipe.framework;

public interface PacketCallback {
    void process(Packet packet);
}
