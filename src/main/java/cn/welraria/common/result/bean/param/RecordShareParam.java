/*
 * Groups an exerciser ID, a record ID, a Long date and a list of start times in one mutable
 * holder. Each value is read and written through plain accessors with no checks.
 */
package cn.welraria.common.result.bean.param;

import java.util.List;

/**
 * 分享时提交的参数
 */
public class RecordShareParam {
    private String exerciserId;
    private String recordId;
    private Long date;
    /**
     * Start times, as Long values, that are named as not to be shared; null unless set, and the
     * setter keeps the caller's list.
     */
    private List<Long>  notShareStartTimes ;

    public String getExerciserId() {
        return exerciserId;
    }

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public List<Long> getNotShareStartTimes() {
        return notShareStartTimes;
    }

    public void setNotShareStartTimes(List<Long> notShareStartTimes) {
        this.notShareStartTimes = notShareStartTimes;
    }
}
