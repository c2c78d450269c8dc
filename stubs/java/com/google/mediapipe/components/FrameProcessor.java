/*
 * Stand-in for the pose model behind MediaPipe's frame processor (the model is a model host here,
 * and MediaPipe is not served). Each camera frame it is given becomes one frame of landmarks read
 * from the file that the run names with the system property "aifs.landmarks": a text file with
 * one frame per line, 33 landmarks of 4 numbers each (x, y, z, visibility; x and y normalised to
 * the frame, 0..1), comma-separated; blank lines and lines starting with # are skipped. The file
 * is read once, on the first frame, and played in a loop. Each frame's landmarks go, as the bytes
 * of a NormalizedLandmarkList, to the callbacks of the "pose_landmarks" stream. With no file named,
 * the model sees nobody and sends nothing; a file that can't be read, or a line that isn't 132
 * numbers, goes to the asynchronous error listener and stops the landmarks.
 */
package com.google.mediapipe.components;

import android.content.Context;

import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.Graph;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketCallback;
import com.google.mediapipe.framework.SurfaceOutput;
import com.google.mediapipe.framework.TextureFrame;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameProcessor implements TextureFrameConsumer {

    /** The system property naming the landmark file a run feeds to the pose model. */
    public static final String LANDMARKS_PROPERTY = "aifs.landmarks";
    private static final String LANDMARKS_STREAM = "pose_landmarks";
    private static final int VALUES_PER_FRAME = 33 * 4;

    /** Called with errors that happen off the caller's thread. */
    public interface ErrorListener {
        void onError(RuntimeException error);
    }

    private final Graph graph;
    private final SurfaceOutput videoSurfaceOutput = new SurfaceOutput();
    private final Map<String, List<PacketCallback>> callbacks = new ConcurrentHashMap<>();
    private volatile ErrorListener errorListener;
    private List<byte[]> frames;
    private int next;
    private boolean failed;

    public FrameProcessor(Context context, long parentNativeContext, String graphName,
                          String inputStream, String outputStream) {
        graph = new Graph(graphName);
    }

    public SurfaceOutput getVideoSurfaceOutput() {
        return videoSurfaceOutput;
    }

    public Graph getGraph() {
        return graph;
    }

    public void addPacketCallback(String outputStream, PacketCallback callback) {
        callbacks.computeIfAbsent(outputStream, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public void setAsynchronousErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void onNewFrame(TextureFrame frame) {
        byte[] landmarks = nextLandmarks();
        if (landmarks == null) {
            return;
        }
        List<PacketCallback> list = callbacks.get(LANDMARKS_STREAM);
        if (list != null) {
            Packet packet = new Packet(landmarks);
            for (PacketCallback c : list) {
                c.process(packet);
            }
        }
    }

    private synchronized byte[] nextLandmarks() {
        if (failed) {
            return null;
        }
        if (frames == null) {
            String path = System.getProperty(LANDMARKS_PROPERTY);
            if (path == null || path.isEmpty()) {
                return null;
            }
            try {
                frames = readFrames(path);
            } catch (IOException | RuntimeException e) {
                failed = true;
                ErrorListener l = errorListener;
                if (l != null) {
                    l.onError(new RuntimeException("landmark file " + path + ": " + e.getMessage(), e));
                }
                return null;
            }
        }
        if (frames.isEmpty()) {
            return null;
        }
        byte[] f = frames.get(next);
        next = (next + 1) % frames.size();
        return f;
    }

    private static List<byte[]> readFrames(String path) throws IOException {
        List<byte[]> result = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line;
            int lineNo = 0;
            while ((line = in.readLine()) != null) {
                lineNo++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split(",");
                if (parts.length != VALUES_PER_FRAME) {
                    throw new IOException("line " + lineNo + " has " + parts.length + " values, not " + VALUES_PER_FRAME);
                }
                List<LandmarkProto.NormalizedLandmark> points = new ArrayList<>(33);
                for (int i = 0; i < VALUES_PER_FRAME; i += 4) {
                    points.add(new LandmarkProto.NormalizedLandmark(
                            Float.parseFloat(parts[i].trim()), Float.parseFloat(parts[i + 1].trim()),
                            Float.parseFloat(parts[i + 2].trim()), Float.parseFloat(parts[i + 3].trim())));
                }
                result.add(new LandmarkProto.NormalizedLandmarkList(points).toByteArray());
            }
        }
        return result;
    }
}
