/*
 * A plain holder for one pause's start time, end time and type. The two-argument constructor
 * leaves type null, matching records that have no type, while the three-argument constructor sets
 * it. Nothing here checks the type string or that endTime comes after startTime.
 */
package cn.welraria.common.result.bean.param;

/**
 * One pause in an exercise section; type says why (PAUSE or VIEW_VIDEO), absent in older records.
 */
public class PauseDetail {

    private Long startTime;
    private Long endTime;
    private String type;

    /**
     * All fields stay null until they are set.
     */
    public PauseDetail() {
    }

    public PauseDetail(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public PauseDetail(Long startTime, Long endTime, String type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
