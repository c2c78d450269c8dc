/*
 * Holds five Long fields with no logic. The constructor takes them in the order createTime,
 * movementId, startTime, stopTime, restSeconds.
 */
package cn.welraria.common.DB.NewMovement;

/**
 * One pause in a workout (table MOVEMENT_PAUSE); createTime is the key.
 */
public class MovementPause {

    private Long createTime;
    private Long movementId;
    private Long startTime;
    private Long stopTime;
    /**
     * restSeconds is stored independently of startTime and stopTime. Nothing in this class derives
     * it from them or checks that the three agree.
     */
    private Long restSeconds;

    public MovementPause() {
    }

    /**
     * All five parameters are Long, so any two can be swapped without a compile error.
     */
    public MovementPause(Long createTime, Long movementId, Long startTime, Long stopTime, Long restSeconds) {
        this.createTime = createTime;
        this.movementId = movementId;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.restSeconds = restSeconds;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getMovementId() {
        return movementId;
    }

    public void setMovementId(Long movementId) {
        this.movementId = movementId;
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

    public Long getRestSeconds() {
        return restSeconds;
    }

    public void setRestSeconds(Long restSeconds) {
        this.restSeconds = restSeconds;
    }
}
