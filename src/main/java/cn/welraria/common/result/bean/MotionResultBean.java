/*
 * Holds a single private Integer count of exercise days.
 */
package cn.welraria.common.result.bean;

public class MotionResultBean {

    private Integer daysToExercise;
}
