/*
 * Declares native hit tests that decide whether pose keypoints touch a circle or rectangle target,
 * either over the whole body or over chosen keypoint indices combined by an int hitType.
 */
package cn.welraria.ai.engine;

import cn.welraria.ai.model.PosePoint;

/**
 * @describe:击打属性计算
 */
public class HitEngine {

    static {
        // Loads the same library as ActionEngine when the class is initialised.
        System.loadLibrary("sportaction");
    }

    /**
     * 圆击打计算
     */
    public native boolean hitCircleByBody(PosePoint[] keypoint,PosePoint targetPoint,float targetRadius);

    /**
     * 左右圆击打计算
     */
    public native boolean hitCircleByPoints(PosePoint[] keypoint,PosePoint targetPoint,float targetRadius,int[] keypointIndex,int hitType);

    /**
     * 方块击打计算
     */
    public native boolean hitRectByBody(PosePoint[] keypoint,PosePoint[] targetRect);

    /**
     * 左右方块击打计算
     */
    public native boolean hitRectByPoints(PosePoint[] keypoint,PosePoint[] targetRect,int[] keypointIndex,int hitType);

}
