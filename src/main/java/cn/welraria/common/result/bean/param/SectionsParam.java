/*
 * A plain holder for one section of a workout record. It carries the section's type, timing,
 * count, project, display name and image, per-repetition actions, quality detail, pauses, score
 * and calorie. Every field is a boxed type or a reference, so any of them may be null. Nothing
 * here ties the fields to the type, so a REST section can still carry actions or a score.
 */
package cn.welraria.common.result.bean.param;

import java.util.List;

/**
 * One section of a recorded workout: an EXERCISE of a project or a REST.
 */
public class SectionsParam {

    /**
     * The type is a free string rather than an enum, so any value, including a misspelled one, is
     * accepted here.
     */
    private String type;
    private Long startTime;
    private Long endTime;
    /**
     * time and count are Integer while startTime and endTime are Long, and nothing keeps time
     * consistent with the start and end times.
     */
    private Integer time;
    private Integer count;
    private String project;
    private String name;
    private String imageUrl;
    /**
     * The actions and pauseDetail lists stay null until set, and nothing here replaces a null list
     * with an empty one.
     */
    private List<ActionsParam> actions;
    private ExerciseQuakityDatail exerciseQuakityDatail;
    private List<PauseDetail> pauseDetail;
    /**
     * These are the section's own score and calorie, stored separately from any totals for the
     * whole record.
     */
    private Double qualityScore;
    private Long calorie;

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ActionsParam> getActions() {
        return actions;
    }

    public void setActions(List<ActionsParam> actions) {
        this.actions = actions;
    }

    public ExerciseQuakityDatail getExerciseQuakityDatail() {
        return exerciseQuakityDatail;
    }

    public void setExerciseQuakityDatail(ExerciseQuakityDatail exerciseQuakityDatail) {
        this.exerciseQuakityDatail = exerciseQuakityDatail;
    }

    public List<PauseDetail> getPauseDetail() {
        return pauseDetail;
    }

    public void setPauseDetail(List<PauseDetail> pauseDetail) {
        this.pauseDetail = pauseDetail;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public Long getCalorie() {
        return calorie;
    }

    public void setCalorie(Long calorie) {
        this.calorie = calorie;
    }
}
