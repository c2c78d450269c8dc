/*
 * A mutable record of seven values: a boxed timestamp, three identifier strings and three strings
 * holding JSON text. It can be built in one step through the full constructor, or built empty and
 * filled through the setters. It does no checking or parsing of its own, so every value, including
 * null, is kept exactly as supplied.
 */
package cn.welraria.common.DB.NewMovement;

public class SportInterruptDB {
    /**
     * Boxed Long rather than long, so it stays null when the empty constructor is used and no
     * setter has run.
     */
    private Long tagTime;
    private String exId;
    private String planId;

    private String exerciserSelectedPlanRecordId;
    /**
     * These three fields keep the JSON text as given; nothing here checks that it is well formed.
     */
    private String planSportItemJson;
    private String moveInfoJson;
    private String sportDataJson;

    /**
     * Arguments are assigned in field order; six of them are Strings, so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public SportInterruptDB(Long tagTime,String exId, String planId, String exerciserSelectedPlanRecordId, String planSportItemJson, String moveInfoJson, String sportDataJson) {
        this.tagTime = tagTime;
        this.exId = exId;
        this.planId = planId;
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
        this.planSportItemJson = planSportItemJson;
        this.moveInfoJson = moveInfoJson;
        this.sportDataJson = sportDataJson;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public SportInterruptDB() {
    }

    public String getExerciserSelectedPlanRecordId() {
        return exerciserSelectedPlanRecordId;
    }

    public void setExerciserSelectedPlanRecordId(String exerciserSelectedPlanRecordId) {
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public Long getTagTime() {
        return tagTime;
    }

    public void setTagTime(Long tagTime) {
        this.tagTime = tagTime;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanSportItemJson() {
        return planSportItemJson;
    }

    public void setPlanSportItemJson(String planSportItemJson) {
        this.planSportItemJson = planSportItemJson;
    }

    public String getMoveInfoJson() {
        return moveInfoJson;
    }

    public void setMoveInfoJson(String moveInfoJson) {
        this.moveInfoJson = moveInfoJson;
    }

    public String getSportDataJson() {
        return sportDataJson;
    }

    public void setSportDataJson(String sportDataJson) {
        this.sportDataJson = sportDataJson;
    }
}
