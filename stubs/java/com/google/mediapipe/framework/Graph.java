/*
 * Stand-in for MediaPipe's graph (MediaPipe is not served): only the name of the binary graph a
 * frame processor was made with.
 */
package com.google.mediapipe.framework;

public class Graph {
    private final String name;

    public Graph(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Graph(" + name + ")";
    }
}
