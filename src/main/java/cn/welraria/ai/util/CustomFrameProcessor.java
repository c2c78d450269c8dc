package cn.welraria.ai.util;

import android.content.Context;

import com.google.mediapipe.components.FrameProcessor;
import com.google.mediapipe.framework.TextureFrame;

/**
 * The app's frame processor: MediaPipe's frame processor, which runs the pose graph on each
 * converted camera frame and sends its landmark packets to the callbacks, plus preheat.
 */
public class CustomFrameProcessor extends FrameProcessor {

    public CustomFrameProcessor(Context context, long parentNativeContext, String graphName,
                                String inputStream, String outputStream) {
        super(context, parentNativeContext, graphName, inputStream, outputStream);
    }

    /**
     * Runs one empty frame through the graph so that the model is loaded before the camera's first
     * frame arrives.
     */
    public void preheat() {
        onNewFrame(new TextureFrame(0, 0, 0));
    }
}
