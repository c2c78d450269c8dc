/*
 * Holds five fields with no logic. The no-argument constructor leaves them all null, the
 * five-argument constructor fills them in declaration order, and the accessors read and write them
 * with no checks.
 */
package cn.welraria.common.DB.NewMovement;

/**
 * One repetition logged during a workout (table MOVEMENT_ITEM_LOG); createTime is the key.
 */
public class MovementItemLog {

    private Long createTime;
    private Long startTime;
    private Long stopTime;
    /**
     * The two scores use different types. qualityScore is a Double and can hold fractions, while
     * actionScore is an Integer. Adding them gives a double after unboxing, for example 0.5 + 3 =
     * 3.5, and the unboxing throws if either score is null.
     */
    private Double qualityScore;
    private Integer actionScore;

    public MovementItemLog() {
    }

    public MovementItemLog(Long createTime, Long startTime, Long stopTime, Double qualityScore, Integer actionScore) {
        this.createTime = createTime;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.qualityScore = qualityScore;
        this.actionScore = actionScore;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getStopTime() {
        return stopTime;
    }

    public void setStopTime(Long stopTime) {
        this.stopTime = stopTime;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public Integer getActionScore() {
        return actionScore;
    }

    public void setActionScore(Integer actionScore) {
        this.actionScore = actionScore;
    }
}
