/*
 * Holds one record of eighteen fields with no logic. The no-argument constructor leaves every
 * field null, and the eighteen-argument constructor copies each argument into the field of the
 * same name in declaration order. The accessors read and write the fields directly, with no
 * validation and no derived values.
 */
package cn.welraria.common.DB.NewMovement;

/**
 * One workout stored in table MOVEMENT; createTime is its key (column _id).
 */
public class Movement {

    private Long createTime;
    /**
     * The three timestamps are boxed Longs, so any arithmetic on them needs both operands non-null
     * first. For example, a duration computed as stopTime minus startTime, 5000 - 2000 = 3000,
     * throws NullPointerException on unboxing if either value is unset.
     */
    private Long startTime;
    private Long stopTime;
    private Integer day;
    private Integer target;
    /**
     * dataTime is a String while the other times are Longs, so it carries no numeric ordering.
     * Comparing two dataTime values compares their text.
     */
    private String dataTime;
    private String userId;
    /**
     * movementId is a String here, whereas MovementPause stores its movementId as a Long. Moving a
     * value between the two classes needs an explicit conversion.
     */
    private String movementId;
    private String movementName;
    private String movementDescribe;
    /**
     * movementType is an Integer while exerciseTypeEnum is a String. Nothing in this class keeps
     * the two consistent with each other.
     */
    private Integer movementType;
    private String exerciseTypeEnum;
    private String planId;
    private String exerciserSelectedPlanRecordId;
    private String planName;
    /**
     * movementState and uploadState are plain Integers, and no allowed range is checked in this
     * class. The setters accept any value, including null.
     */
    private Integer movementState;
    private Integer uploadState;
    private String estimate;

    public Movement() {
    }

    /**
     * The eighteen positional parameters come in runs of the same type: three Longs, two Integers,
     * then Strings. A swapped argument therefore compiles; for example, exchanging startTime and
     * stopTime stores them reversed with no error.
     */
    public Movement(Long createTime, Long startTime, Long stopTime, Integer day, Integer target, String dataTime, String userId, String movementId, String movementName, String movementDescribe, Integer movementType, String exerciseTypeEnum, String planId, String exerciserSelectedPlanRecordId, String planName, Integer movementState, Integer uploadState, String estimate) {
        this.createTime = createTime;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.day = day;
        this.target = target;
        this.dataTime = dataTime;
        this.userId = userId;
        this.movementId = movementId;
        this.movementName = movementName;
        this.movementDescribe = movementDescribe;
        this.movementType = movementType;
        this.exerciseTypeEnum = exerciseTypeEnum;
        this.planId = planId;
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
        this.planName = planName;
        this.movementState = movementState;
        this.uploadState = uploadState;
        this.estimate = estimate;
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

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getTarget() {
        return target;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMovementId() {
        return movementId;
    }

    public void setMovementId(String movementId) {
        this.movementId = movementId;
    }

    public String getMovementName() {
        return movementName;
    }

    public void setMovementName(String movementName) {
        this.movementName = movementName;
    }

    public String getMovementDescribe() {
        return movementDescribe;
    }

    public void setMovementDescribe(String movementDescribe) {
        this.movementDescribe = movementDescribe;
    }

    public Integer getMovementType() {
        return movementType;
    }

    public void setMovementType(Integer movementType) {
        this.movementType = movementType;
    }

    public String getExerciseTypeEnum() {
        return exerciseTypeEnum;
    }

    public void setExerciseTypeEnum(String exerciseTypeEnum) {
        this.exerciseTypeEnum = exerciseTypeEnum;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getExerciserSelectedPlanRecordId() {
        return exerciserSelectedPlanRecordId;
    }

    public void setExerciserSelectedPlanRecordId(String exerciserSelectedPlanRecordId) {
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Integer getMovementState() {
        return movementState;
    }

    public void setMovementState(Integer movementState) {
        this.movementState = movementState;
    }

    public Integer getUploadState() {
        return uploadState;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }

    public String getEstimate() {
        return estimate;
    }

    public void setEstimate(String estimate) {
        this.estimate = estimate;
    }
}
