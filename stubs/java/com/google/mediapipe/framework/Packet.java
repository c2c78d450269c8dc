/*
 * Stand-in for MediaPipe's packet (MediaPipe is not served): one output of the graph, here the
 * serialised bytes of a protocol buffer.
 */
package com.google.mediapipe.framework;

public class Packet {
    private final byte[] protoBytes;

    public Packet(byte[] protoBytes) {
        this.protoBytes = protoBytes;
    }

    byte[] getProtoBytes() {
        return protoBytes;
    }
}
