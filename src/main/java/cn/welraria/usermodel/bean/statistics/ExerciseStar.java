/*
 * Data holder for a titled exercise entry with a quality score and a Long date.
 */
package cn.welraria.usermodel.bean.statistics;

public class ExerciseStar{
    private String title;
    private Double qualityScore;
    private Long date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0.0 instead of null when no score is set, so callers can unbox it safely. The setter
     * still accepts null.
     */
    public Double getQualityScore() {
        if (qualityScore ==null){
            return  0d;
        }
        return qualityScore;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }
}
