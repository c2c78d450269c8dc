package cn.welraria.usermodel.bean.statistics;

/**
 * One of the strongest single items of a period: the project, its picture, its best quality score
 * and the day it was done.
 */
public class StrongestSingle {
    private Long date;
    private String image;
    private Double qualityScore;
    private String projectName;

    public Long getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public String getProjectName() {
        return projectName;
    }
}
