/*
 * A plain holder for one repetition's start time, end time and quality score. All three are boxed
 * types, so any of them may be null. Nothing here checks that endTime comes after startTime.
 */
package cn.welraria.common.result.bean.param;

/**
 * One repetition of an exercise: when it started and ended and its quality score.
 */
public class ActionsParam {

    private Long startTime;
    private Long endTime;
    private Double qualityScore;

    /**
     * This constructor leaves every field null; values then come through the setters.
     */
    public ActionsParam() {
    }

    public ActionsParam(Long startTime, Long endTime, Double qualityScore) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.qualityScore = qualityScore;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }
}
