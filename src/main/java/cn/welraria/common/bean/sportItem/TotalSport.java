/*
 * Holds one sport item's descriptive, media, timing and recognition values as plain serializable
 * state with a getter and setter per field and a one-line text dump. Nothing is computed or
 * checked: every setter stores its argument as given, including null, and every getter returns the
 * stored reference. The object is built empty and filled field by field, so an unset field reads
 * back as null rather than a default such as zero.
 */
package cn.welraria.common.bean.sportItem;

import java.io.Serializable;

public class TotalSport implements Serializable {

    /**
     * All fields are reference types, boxed numbers included, so a missing value stays null;
     * callers that unbox count, keepTime or met into a primitive get a NullPointerException when
     * the field was never set.
     */
    private String  id;
    private String  code;
    private String  name;
    private String  image;
    private String  video;
    private Long videoSize;
    private String  brief;
    private String  countType;
    private Integer count;
    private Integer keepTime;
    private Integer restTime;
    private Long  met;
    private Integer actionKeepTime;
    /**
     * These three fields are typed Object, so any value type can be stored here without
     * conversion; callers must check or cast the concrete type themselves.
     */
    private Object suggestionCountPerMinute;
    private Object screenOrientation;
    private String  profileUri;
    private String  bodyPart;
    private String  projectLevel;
    private String  projectMethod;
    private Object projectType;
    private String  prepareFrameImage;
    private String  recognitionPrepareAction;
    private String  recognitionDirection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(Integer keepTime) {
        this.keepTime = keepTime;
    }

    public Integer getRestTime() {
        return restTime;
    }

    public void setRestTime(Integer restTime) {
        this.restTime = restTime;
    }

    /**
     * Returned as a boxed Long; compare with equals rather than == because two equal Long values
     * above the small cached range can be different objects.
     */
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

    /**
     * Returns exactly the object that was stored, with no cast or conversion, so its runtime type
     * is whatever the setter received.
     */
    public Object getSuggestionCountPerMinute() {
        return suggestionCountPerMinute;
    }

    public void setSuggestionCountPerMinute(Object suggestionCountPerMinute) {
        this.suggestionCountPerMinute = suggestionCountPerMinute;
    }

    public Object getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(Object screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getProfileUri() {
        return profileUri;
    }

    public void setProfileUri(String profileUri) {
        this.profileUri = profileUri;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public void setBodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    public String getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public String getProjectMethod() {
        return projectMethod;
    }

    public void setProjectMethod(String projectMethod) {
        this.projectMethod = projectMethod;
    }

    public Object getProjectType() {
        return projectType;
    }

    public void setProjectType(Object projectType) {
        this.projectType = projectType;
    }

    /**
     * Declared after restTime-style fields in the getter list but stored and printed right after
     * video, since toString follows field order, not getter order.
     */
    public Long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public String getPrepareFrameImage() {
        return prepareFrameImage;
    }

    public void setPrepareFrameImage(String prepareFrameImage) {
        this.prepareFrameImage = prepareFrameImage;
    }

    public String getRecognitionPrepareAction() {
        return recognitionPrepareAction;
    }

    public void setRecognitionPrepareAction(String recognitionPrepareAction) {
        this.recognitionPrepareAction = recognitionPrepareAction;
    }

    public String getRecognitionDirection() {
        return recognitionDirection;
    }

    public void setRecognitionDirection(String recognitionDirection) {
        this.recognitionDirection = recognitionDirection;
    }

    /**
     * Field values are joined with string concatenation, so null prints as the word null; string
     * fields are wrapped in single quotes and numeric or Object fields are not. For example, with
     * id unset and count 12 the text contains id='null' and count=12. Object fields print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "TotalSport{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", video='" + video + '\'' +
                ", videoSize=" + videoSize +
                ", brief='" + brief + '\'' +
                ", countType='" + countType + '\'' +
                ", count=" + count +
                ", keepTime=" + keepTime +
                ", restTime=" + restTime +
                ", met=" + met +
                ", actionKeepTime=" + actionKeepTime +
                ", suggestionCountPerMinute=" + suggestionCountPerMinute +
                ", screenOrientation=" + screenOrientation +
                ", profileUri='" + profileUri + '\'' +
                ", bodyPart='" + bodyPart + '\'' +
                ", projectLevel='" + projectLevel + '\'' +
                ", projectMethod='" + projectMethod + '\'' +
                ", projectType=" + projectType +
                ", prepareFrameImage='" + prepareFrameImage + '\'' +
                ", recognitionPrepareAction='" + recognitionPrepareAction + '\'' +
                ", recognitionDirection='" + recognitionDirection + '\'' +
                '}';
    }
}
