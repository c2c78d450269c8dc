/*
 * Describes one exercise step inside a plan: its identifiers and media (image, voice, video and
 * preparation frame), its timing, intensity and repetition targets. Every value is a boxed type or
 * a String, so an unset field reads as null rather than zero or empty. The setters never check one
 * field against another.
 */
package cn.welraria.common.bean.addPlan;

/**
 * Nothing enforces that countType holds only the values named in its comment, or that the min,
 * middle and max fields agree with it; all fields are independent.
 */
public class ComponentsOfPlan {
    //动作名称
    private String name;
    //动作id
    private String project;
    //动作imageUrl
    private String image;
    //动作名称code
    private String projectName;
    //tts语音
    private String profileUri;
    //动作code
    private String projectCode;
    //视频地址
    private String projectVideo;
    //视频大小
    private Long videoSize;
    //准备帧
    private String prepareFrameImage;
    //次数类型 min/max
    private String countType;
    /**
     * 保持时间
     * min、max类型
     */
    private Integer minKeepTime;

    /**
     * Sits between minKeepTime and maxKeepTime, but nothing keeps minKeepTime <= keepTime <=
     * maxKeepTime, so callers must keep that order themselves if they rely on it.
     */
    private Integer keepTime;

    /**
     * Upper bound of the keep-time range; a null here cannot be told apart from a range that was
     * never filled in.
     */
    private Integer maxKeepTime;

    /**
     * times类型
     * 休息时间、运动强度不分类型
     */
    private Integer restTime;
    /**
     * Intensity is stored as a Long, so it can only hold whole numbers; a value such as 3.5 cannot
     * be kept here without rounding by the caller.
     */
    private Long met;
    /**
     * 动作次数
     */
    private Integer actionKeepTime;

    /**
     * 最小次数
     * 支持精确范围训练类型时此字段有用
     */
    private Integer minCount;
    /**
     * Middle value of the count range between minCount and maxCount; the setters do not check that
     * minCount <= count <= maxCount.
     */
    private Integer count;
    //最大次数
    private Integer maxCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProfileUri() {
        return profileUri;
    }

    public void setProfileUri(String profileUri) {
        this.profileUri = profileUri;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectVideo() {
        return projectVideo;
    }

    public void setProjectVideo(String projectVideo) {
        this.projectVideo = projectVideo;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    /**
     * Video size is a Long; the unit is not stated anywhere in this class.
     */
    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public String getPrepareFrameImage() {
        return prepareFrameImage;
    }

    public void setPrepareFrameImage(String prepareFrameImage) {
        this.prepareFrameImage = prepareFrameImage;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public Integer getMinKeepTime() {
        return minKeepTime;
    }

    public void setMinKeepTime(Integer minKeepTime) {
        this.minKeepTime = minKeepTime;
    }

    public Integer getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(Integer keepTime) {
        this.keepTime = keepTime;
    }

    public Integer getMaxKeepTime() {
        return maxKeepTime;
    }

    public void setMaxKeepTime(Integer maxKeepTime) {
        this.maxKeepTime = maxKeepTime;
    }

    public Integer getRestTime() {
        return restTime;
    }

    /**
     * Per the comment above, rest time is kept regardless of the count type, so it may be set
     * alongside either the keep-time or the count fields.
     */
    public void setRestTime(Integer restTime) {
        this.restTime = restTime;
    }

    public Long getMet() {
        return met;
    }

    public void setMet(Long met) {
        this.met = met;
    }

    public Integer getActionKeepTime() {
        return actionKeepTime;
    }

    public void setActionKeepTime(Integer actionKeepTime) {
        this.actionKeepTime = actionKeepTime;
    }

    public Integer getMinCount() {
        return minCount;
    }

    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }
}
