package cn.welraria.ai.engine;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;
import cn.welraria.ai.model.SportAction;

/**
 * @describe:运动检测引擎
 */
public class ActionEngine {

    static {
        // Runs once, when the class is first used; if the sportaction library fails to load, every
        // native method here throws UnsatisfiedLinkError.
        System.loadLibrary("sportaction");
    }

    /**
     *
     * @describe:初始化动作检测引擎配置
     * @param modelPath 模型文件路径
     * @param cfg      配置字符串
     */
    public native SportAction init(String modelPath, String cfg);

    /**
     *
     * @describe:ai检测规则
     * @param keypoint 关键点对象
     * @param isLeft  左右侧参数
     */
    public native RecognitionResult process(PosePoint[] keypoint,boolean isLeft);

    /**
     * 重新检测初始化
     */
    public native void reProcess();

    /**
     *
     * @describe:暂停状态
     */
    public native void setPause();

}
