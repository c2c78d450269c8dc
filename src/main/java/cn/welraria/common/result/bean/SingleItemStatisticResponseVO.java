/*
 * Describes one sport item's result within a field statistic and is the element type of
 * ConciseStatisticResponseVO's item list; sportId, score and passed rate are Strings, stored and
 * returned as given.
 */
package cn.welraria.common.result.bean;

public class SingleItemStatisticResponseVO {

    private String sportId;
    private String score;
    private String passedRate;

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPassedRate() {
        return passedRate;
    }

    public void setPassedRate(String passedRate) {
        this.passedRate = passedRate;
    }

    @Override
    public String toString() {
        // Prints each value in quotes, so a null value shows as 'null'.
        return "SingleItemStatisticResponseVO{" +
                "sportId='" + sportId + '\'' +
                ", score='" + score + '\'' +
                ", passedRate='" + passedRate + '\'' +
                '}';
    }
}
