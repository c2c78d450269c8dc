/*
 * Carries one exercise project as a mutable bean with the same descriptive fields as ProjectItem,
 * plus count, keepTime and restTime fields like those of ComponentsItem and a list of project
 * types. It only stores and returns values. It has no constructor with arguments and no equals,
 * hashCode or toString, so instances compare by identity. Unlike ProjectItem, it is not
 * Serializable, and every field starts null until its setter runs.
 */
package cn.welraria.common.bean.sportItem;

import java.util.List;

public class HotExerciseProjects {
    /**
     * Identity strings. Unlike in ProjectItem, id, code, name and image take no part in any
     * equality check here.
     */
    private String id;
    private String code;
    private String name;
    private String image;
    private String video;
    private Long videoSize;
    private String brief;
    /**
     * countType, count, keepTime and restTime have the same names and types as the ComponentsItem
     * fields of a series step, and ComponentsItem formats its keepTime as seconds.
     */
    private String countType;
    private Integer count;
    private Integer keepTime;
    private Integer restTime;
    /**
     * Has the same name and Long type as ProjectItem's met, which that class documents as the MET
     * value multiplied by ten.
     */
    private Long met;
    private Integer actionKeepTime;
    private String profileUri;
    private String prepareFrameImage;
    /**
     * Boxed Integer like every numeric field here, so callers must check for null before unboxing.
     */
    private Integer suggestionCountPerMinute;
    private String screenOrientation;
    private String bodyPart;
    private String projectLevel;
    private String projectMethod;
    /**
     * Unlike the single-string fields, this is a List, and it is stored and returned as the same
     * reference without a copy, so changes made through the getter alter this object.
     */
    private List<String> projectType;
    private String recognitionDirection;
    private String recognitionPrepareAction;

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

    /**
     * A Long, so it can hold values beyond the int range; it stays null until set.
     */
    public Long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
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

    public Integer getSuggestionCountPerMinute() {
        return suggestionCountPerMinute;
    }

    public void setSuggestionCountPerMinute(Integer suggestionCountPerMinute) {
        this.suggestionCountPerMinute = suggestionCountPerMinute;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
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


    public List<String> getProjectType() {
        return projectType;
    }

    public void setProjectType(List<String> projectType) {
        this.projectType = projectType;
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
}
