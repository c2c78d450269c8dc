/*
 * Wraps the Android light sensor so that a caller receives each ambient light reading through a
 * callback. setonLightChangeListener must come first: it stores the listener and activity and
 * looks up the sensor manager and the default light sensor, which register and unregister then
 * use. While registered, the inner listener passes each event's accuracy and first value to the
 * stored callback.
 */
package cn.welraria.common.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorUtil {

    private SensorManager mSensorManager;//传感器管理者

    private Sensor mLightSensor;//光线传感器

    /**
     * Receives every reading; it must be set before register, because events are handed to it
     * without a null check.
     */
    private onLightChangeListener mListener;
    //上下文环境
    private Activity mActivity = null;

    /**
     * Created once per instance, so register and unregister pass the same listener object to the
     * sensor manager.
     */
    private MySensorListener mSensorListener = new MySensorListener();

    /**
     * 传递变化值的接口
     */
    public interface onLightChangeListener {
        void onLightChange(int accuracy, float value);
    }

    public void setonLightChangeListener(onLightChangeListener listener, Activity activity) {
        this.mActivity = activity;
        this.mListener = listener;
        getLightValue();
    }

    /**
     * 初始化传感器
     */
    private void getLightValue() {
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            // getDefaultSensor returns null on a device without a light sensor.
            mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
    }

    /**
     * Uses the fields set by setonLightChangeListener; calling it before that fails on the null
     * sensor manager.
     */
    public void register() {
        //注册光线传感器事件
        mSensorManager.registerListener(mSensorListener,
                mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Removes this instance's listener for the light sensor only, so readings stop reaching the
     * callback.
     */
    public void unregister() {
        mSensorManager.unregisterListener(mSensorListener, mLightSensor);
    }

    //定义一个变化监听类，主要是监听环境光线的
    private class MySensorListener implements SensorEventListener {
        //当lightSensor的精度发生变化时会被调用
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        //获取到的光线传感器的光线值
        public void onSensorChanged(SensorEvent event) {
            //获得精度
            int accuracyRate = event.accuracy;
            //获得当前值
            float currentValue = event.values[0];
            // For a light sensor the first value is the ambient light level in lux.
            mListener.onLightChange(accuracyRate, currentValue);
        }
    }


}
