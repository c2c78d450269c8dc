/*
 * Holds one exercise project as a Serializable bean: identifiers, display media, a MET value,
 * counting style, body part, level and recognition settings. It is filled either by the no-arg
 * constructor and setters or by a seventeen-argument constructor, and suggestionCountPerMinute is
 * set only through its setter. Equality and hashing use just id, code, name and image, and
 * ComponentsItem's equals and hashCode call these. Two items that differ only in, say, video or
 * met therefore count as the same project there and in hash-based collections.
 */
package cn.welraria.common.bean.sportItem;

import java.io.Serializable;
import java.util.Objects;

/**
 * <p>
 * 项目表
 * </p>
 */
public class ProjectItem implements Serializable {

    /**
     * Takes part in equality and hashing together with code, name and image. Changing any of those
     * four while the item sits in a HashSet or serves as a HashMap key leaves it in the wrong
     * bucket.
     */
    private String id;
    /**
     * 项目code
     */
    private String code;
    /**
     * 内部版本时，方案中关联的动作使用
     */
    private String profileUri;
    /**
     * 项目名称
     */
    private String name;

    /**
     * 项目封面
     */
    private String image;
    /**
     * 项目视频
     */
    private String video;
    /**
     * 视频大小
     */

    private Long videoSize;
    /**
     * 视频准备动作关键帧
     */
    private String prepareFrameImage;
    /**
     * 项目简述
     */
    private String brief;
    /**
     * Metabolic equivalent of task的缩写，即代谢当；
     * 分值乘以10的代谢当量（MET）值（方便用户选择）
     */
    private Long met;
    /**
     * 动作每次执行时间建议
     */
    private Integer actionKeepTime;
    /**
     * 计次方式：时长/次数
     */
    private String countType;
    /**
     * 身体部位
     */
    private String bodyPart;
    /**
     * 可能分初/中/高三档
     */
    private String projectLevel;
    /**
     * 一侧动作手机放在一侧还是两侧
     */
    private String projectMethod;

    /**
     * 识别动作的准备动作
     */
    private String recognitionPrepareAction;

    /**
     * 动作方向
     */
    private String recognitionDirection;

    public String getProfileUri() {
        return profileUri;
    }

    public void setProfileUri(String profileUri) {
        this.profileUri = profileUri;
    }

    /**
     * suggestionCountPerMinute is declared below these accessors rather than with the other
     * fields. Java allows this, since where a field is declared inside a class does not affect
     * access from methods.
     */
    public Integer getSuggestionCountPerMinute() {
        return suggestionCountPerMinute;
    }

    /**
     * This setter is the only way the value gets filled: neither constructor takes it, and
     * toString leaves it out.
     */
    public void setSuggestionCountPerMinute(Integer suggestionCountPerMinute) {
        this.suggestionCountPerMinute = suggestionCountPerMinute;
    }

    //动作每分钟建议执行次数
    private Integer suggestionCountPerMinute;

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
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
     * Leaves every field null, for code that builds the item through setters.
     */
    public ProjectItem() {
    }

    /**
     * Copies the seventeen arguments one to one into the fields of the same names, with no
     * validation, and suggestionCountPerMinute remains null.
     */
    public ProjectItem(String id, String code, String profileUri, String name, String image, String video, Long videoSize,
                       String prepareFrameImage, String brief, Long met, Integer actionKeepTime, String countType, String bodyPart, String projectLevel, String projectMethod, String recognitionPrepareAction, String recognitionDirection) {
        this.id = id;
        this.code = code;
        this.profileUri = profileUri;
        this.name = name;
        this.image = image;
        this.video = video;
        this.videoSize = videoSize;
        this.prepareFrameImage = prepareFrameImage;
        this.brief = brief;
        this.met = met;
        this.actionKeepTime = actionKeepTime;
        this.countType = countType;
        this.bodyPart = bodyPart;
        this.projectLevel = projectLevel;
        this.projectMethod = projectMethod;
        this.recognitionPrepareAction = recognitionPrepareAction;
        this.recognitionDirection = recognitionDirection;
    }

    /**
     * Lists every field except suggestionCountPerMinute, quoting the string fields and printing
     * null ones as the text null.
     */
    @Override
    public String toString() {
        return "ProjectItem{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", profileUri='" + profileUri + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", video='" + video + '\'' +
                ", videoSize=" + videoSize +
                ", prepareFrameImage='" + prepareFrameImage + '\'' +
                ", brief='" + brief + '\'' +
                ", met=" + met +
                ", actionKeepTime=" + actionKeepTime +
                ", countType='" + countType + '\'' +
                ", bodyPart='" + bodyPart + '\'' +
                ", projectLevel='" + projectLevel + '\'' +
                ", projectMethod='" + projectMethod + '\'' +
                ", recognitionPrepareAction='" + recognitionPrepareAction + '\'' +
                ", recognitionDirection='" + recognitionDirection + '\'' +
                "}";
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true at once for the same reference. The instanceof check also rejects null and
        // accepts subclasses.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjectItem)) {
            return false;
        }
        ProjectItem other = (ProjectItem) obj;
        // Only id, code, name and image take part, matching hashCode. They are compared with
        // Objects.equals, so null fields on either side are allowed. ComponentsItem equality depends on this through its project.
        return Objects.equals(getId(), other.getId())
                && Objects.equals(getCode(), other.getCode())
                && Objects.equals(getName(), other.getName())
                && Objects.equals(getImage(), other.getImage());
    }

    /**
     * For example, two items with id p1, code c1, name n1 and image i1 but a different video or
     * met compare equal and get the same hash, so only one of them stays in a HashSet. The hash
     * mixes getter calls and direct field reads; the shown getters return the fields unchanged, so
     * the result is the same either way.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, as equals does.
        return Objects.hash(getId(), code, getName(), image);
    }
}
