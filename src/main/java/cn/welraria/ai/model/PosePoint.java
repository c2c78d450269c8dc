package cn.welraria.ai.model;

/**
 * One pose landmark handed to the native engine: its index in the 33-point pose, x and y
 * normalised to the frame, z, and the confidence that the point is visible. The native engine
 * reads the fields by name.
 */
public class PosePoint {
    public int index;
    public float x;
    public float y;
    public float z;
    public float confidence;

    public PosePoint(int index, float x, float y, float z, float confidence) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.z = z;
        this.confidence = confidence;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
