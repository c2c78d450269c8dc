/*
 * Holds one record's totals: keep, exercise, rest and pause durations, a pause count, feedback, a
 * Double quality score and a Long calorie count. All values are wrapper types that stay null until
 * set, and the accessors store and return them without conversion.
 */
package cn.welraria.common.result.bean.resultBean;

/**
 * 运动总数据
 */

public class RecordSumary {
    private String recordId;
    /**
     * The four durations are Long, and this class fixes no unit for them, so callers must agree on
     * one.
     */
    private Long keepTime;
    private Long exerciseTime;
    private Long restTime;
    private Long pauseTime;
    /**
     * pauseCount is a count, not a duration, although it sits among the time fields.
     */
    private Long pauseCount;
    private String feedBack;
    private Double qualityScore;
    private Long calorie;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public Long getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(Long keepTime) {
        this.keepTime = keepTime;
    }

    public Long getRestTime() {
        return restTime;
    }

    public void setRestTime(Long restTime) {
        this.restTime = restTime;
    }

    public Long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(Long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public Long  getPauseCount() {
        return pauseCount;
    }

    public void setPauseCount(Long  pauseCount) {
        this.pauseCount = pauseCount;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public Long getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(Long exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public Long getCalorie() {
        return calorie;
    }

    public void setCalorie(Long calorie) {
        this.calorie = calorie;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }
}
