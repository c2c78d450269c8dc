/*
 * Describes one workout session, with its ids, titles, type, and plan and task references, and
 * serializes it to JSON. Movementdata builds an instance through the constructor that takes
 * dayOfplanName and hands it to Gson. Gson writes each non-null instance field under its Java
 * field name, so renaming a field changes the JSON keys.
 */
package cn.welraria.common.DB.NewMovement;

import com.google.gson.Gson;

public class MovementInfo {

    /**
     * Boxed Integer codes; compare them with movementType using equals, since == on two Integer
     * objects compares references. Gson skips these static fields when serializing.
     */
    public static final Integer PLAN = 1;//计划
    public static final Integer TASK = 2;//任务
    public static final Integer MIX = 3;//公共计划
    public static final Integer SINGLE = 4;//非课程训练（自由训练、搜索训练）

    private String movementId;
    private String movementTitle;
    private String movementTitleTip;
    private Integer movementType;
    private Long targetDay;
    private Boolean exerciseTypeEnum;
    private String exerciserSelectedPlanRecordId;
    private String planId;
    private String taskId;
    private String planName;
    /**
     * No constructor sets day; only setDay does, so JSON from Movementdata never contains it.
     */
    private Integer day;
    private String dayOfplanName;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getMovementId() {
        return movementId;
    }

    public void setMovementId(String movementId) {
        this.movementId = movementId;
    }

    public String getMovementTitle() {
        return movementTitle;
    }

    public void setMovementTitle(String movementTitle) {
        this.movementTitle = movementTitle;
    }

    public String getMovementTitleTip() {
        return movementTitleTip;
    }

    public void setMovementTitleTip(String movementTitleTip) {
        this.movementTitleTip = movementTitleTip;
    }

    public Integer getMovementType() {
        return movementType;
    }

    public void setMovementType(Integer movementType) {
        this.movementType = movementType;
    }

    public Long getTargetDay() {
        return targetDay;
    }

    public void setTargetDay(Long targetDay) {
        this.targetDay = targetDay;
    }

    public Boolean getExerciseTypeEnum() {
        return exerciseTypeEnum;
    }

    public void setExerciseTypeEnum(Boolean exerciseTypeEnum) {
        this.exerciseTypeEnum = exerciseTypeEnum;
    }

    public String getExerciserSelectedPlanRecordId() {
        return exerciserSelectedPlanRecordId;
    }

    public void setExerciserSelectedPlanRecordId(String exerciserSelectedPlanRecordId) {
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Sets ten fields from its arguments; dayOfplanName and day stay null.
     */
    public MovementInfo(String movementId,String movementDesc ,String movementTitle, String movementTitleTip, Integer movementType,
                        Long targetDay, Boolean exerciseTypeEnum, String exerciserSelectedPlanRecordId, String planId,
                        String taskId, String planName) {
        this.movementId = movementId;
        this.movementTitle = movementTitle;
        this.movementTitleTip = movementTitleTip;
        this.movementType = movementType;
        this.targetDay = targetDay;
        this.exerciseTypeEnum = exerciseTypeEnum;
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
        this.planId = planId;
        this.taskId = taskId;
        this.planName = planName;
    }

    /**
     * Sets the same ten fields plus dayOfplanName; day stays null.
     */
    public MovementInfo(String movementId, String movementTitle, String movementTitleTip, Integer movementType, Long targetDay,
                        Boolean exerciseTypeEnum, String exerciserSelectedPlanRecordId, String planId, String taskId, String planName,String dayOfplanName) {
        this.movementId = movementId;
        this.movementTitle = movementTitle;
        this.movementTitleTip = movementTitleTip;
        this.movementType = movementType;
        this.targetDay = targetDay;
        this.exerciseTypeEnum = exerciseTypeEnum;
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
        this.planId = planId;
        this.taskId = taskId;
        this.planName = planName;
        this.dayOfplanName = dayOfplanName;
    }

    public MovementInfo() {
    }

    public String getDayOfplanName() {
        return dayOfplanName;
    }

    public void setDayOfplanName(String dayOfplanName) {
        this.dayOfplanName = dayOfplanName;
    }


    /**
     * Returns the JSON text of a new instance. Gson leaves null fields out instead of writing them
     * as null. For example, a call with taskId null and planName "Core" yields a planName key but
     * no taskId key.
     */
    public static String Movementdata(String movementId, String movementTitle, String movementTitleTip,
                                      Integer movementType, Long targetDay, Boolean exerciseTypeEnum, String exerciserSelectedPlanRecordId,
                                      String planId, String taskId, String planName,String dayOfplanName) {
        Gson gson = new Gson();
        MovementInfo info = new MovementInfo(movementId, movementTitle, movementTitleTip, movementType, targetDay,
                exerciseTypeEnum, exerciserSelectedPlanRecordId, planId, taskId, planName, dayOfplanName);
        return gson.toJson(info);
    }
}
