/*
 * Stand-in for MediaPipe's packet getter (MediaPipe is not served): reads what a packet holds.
 */
package com.google.mediapipe.framework;

public final class PacketGetter {
    private PacketGetter() {
    }

    public static byte[] getProtoBytes(Packet packet) {
        return packet.getProtoBytes();
    }
}
