/*
 * Holds one exercise project within a workout record as a row in MovementItemDao, with plain
 * getters and setters. MovementHelperUtil links it to its Movement by createTime and to pause and
 * log rows by startTime. Its createMovementItemId selects rows by projectId, status and
 * createProjectType, then moves the lowest-id match from status 0 to 1 and gives it new times.
 */
package cn.welraria.common.DB.NewMovement;

/**
 * 运动项目信息
 */
public class MovementItem {
    /**
     * Boxed key; createMovementItemId sorts matching items by it, and the lowest value is the one
     * updated.
     */
    private Long movementItemId;
    /**
     * delNoNeedMovementData deletes every item carrying the record's createTime together with the
     * Movement.
     */
    private Long createTime;//进入此运动项目的时间，用于关联某条训练

    /**
     * createMovementItemId only considers items where this is 0.
     */
    private Integer createProjectType;//进入本条目的项目类型是否是本项目，0 否、1 是
    /**
     * MovementPause and MovementItemLog rows carry this same value, so delMovementPause removes
     * them by this time.
     */
    private Long startTime;//运动项目开始时间
    private Long stopTime;//运动项目结束时间
    /**
     * createMovementItemId only picks items at 0 and sets them to 1.
     */
    private Integer status;//运动状态 0:未开始 1:开始但是没暂停和继续 2:开始并且暂停且继续过（暂时没有）

    /**
     * Together with createTime, this selects the candidates in createMovementItemId.
     */
    private String projectId;//运动项目ID
    private String projectName;//运动项目名称
    private String projectCode;//运动项目code
    private String aiFileName;//ai的配置文件名称
    private String code;//动作code
    private String profileUri;//简介视频
    private String projectDescription;//运动项目说明
    private String projectImgUri;//运动项目辅助图
    private String projectVideo;//运动项目动作解释图
    private Float projectScore;//运动项目的分数
    private Long countTotal;
    private Long keepTimeTotal;
    //单次运动详情
    private Long restTime;//运动休息时间
    /**
     * createMovementItemId overwrites this from the caller's item only when projectType equals
     * TIME.
     */
    private Long count;//运动项目次数
    private Long keepTime;//运动项目保持时间
    /**
     * createMovementItemId compares this to the exact string TIME, so other casings skip the count
     * update, and null throws there.
     */
    private String projectType;//运动项目时长还是次数 single为次，time为时间


    public Float getProjectScore() {
        return projectScore;
    }

    public void setProjectScore(Float projectScore) {
        this.projectScore = projectScore;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * status is the last argument, not in its declared position after stopTime.
     */
    public MovementItem(Long movementItemId, Long createTime, Integer createProjectType, Long startTime, Long stopTime, String projectId, String projectName, String projectCode,
                         String aiFileName, String code, String profileUri, String projectDescription, String projectImgUri, String projectVideo,
                         Float projectScore, Long countTotal, Long keepTimeTotal, Long restTime, Long count, Long keepTime, String projectType ,Integer status
                        ) {
        this.movementItemId = movementItemId;
        this.createTime = createTime;
        this.createProjectType = createProjectType;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.projectId = projectId;
        this.projectName = projectName;
        this.projectCode = projectCode;
        this.aiFileName = aiFileName;
        this.code = code;
        this.profileUri = profileUri;
        this.projectDescription = projectDescription;
        this.projectImgUri = projectImgUri;
        this.projectVideo = projectVideo;
        this.projectScore = projectScore;
        this.countTotal = countTotal;
        this.keepTimeTotal = keepTimeTotal;
        this.restTime = restTime;
        this.count = count;
        this.keepTime = keepTime;
        this.projectType = projectType;
        this.status = status;
    }

    public Long getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public Long getKeepTimeTotal() {
        return keepTimeTotal;
    }

    public void setKeepTimeTotal(Long keepTimeTotal) {
        this.keepTimeTotal = keepTimeTotal;
    }

    /**
     * Leaves every field null. createMovementItemId reads createTime, projectId, startTime,
     * stopTime and, for TIME items, count from the item it is given.
     */
    public MovementItem() {
    }

    public Long getMovementItemId() {
        return movementItemId;
    }

    public void setMovementItemId(Long movementItemId) {
        this.movementItemId = movementItemId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getCreateProjectType() {
        return createProjectType;
    }

    public void setCreateProjectType(Integer createProjectType) {
        this.createProjectType = createProjectType;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAiFileName() {
        return aiFileName;
    }

    public void setAiFileName(String aiFileName) {
        this.aiFileName = aiFileName;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public String getProjectImgUri() {
        return projectImgUri;
    }

    public void setProjectImgUri(String projectImgUri) {
        this.projectImgUri = projectImgUri;
    }

    public String getProjectVideo() {
        return projectVideo;
    }

    public void setProjectVideo(String projectVideo) {
        this.projectVideo = projectVideo;
    }

    public Long getRestTime() {
        return restTime;
    }

    public void setRestTime(Long restTime) {
        this.restTime = restTime;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(Long keepTime) {
        this.keepTime = keepTime;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProfileUri() {
        return profileUri;
    }

    public void setProfileUri(String profileUri) {
        this.profileUri = profileUri;
    }
}
