/*
 * Holds one list row's data plus two view flags; only the show and check flags have setters, so
 * the image url, title, training count and id stay as the constructor set them.
 */
package cn.welraria.calendarmodel.calendar.model;

/**
 * One row of the combinations list: what it shows, and whether its check box is shown (edit mode)
 * and checked.
 */
public class SportCombinationListBean {

    private boolean isShow;
    private boolean isCheck;
    private String imgUrl;
    private String title;
    private int trainingTimes;
    private String id;

    /**
     * Arguments go in field order: show flag, check flag, image url, title, training times, id.
     */
    public SportCombinationListBean(boolean isShow, boolean isCheck, String imgUrl, String title, int trainingTimes, String id) {
        this.isShow = isShow;
        this.isCheck = isCheck;
        this.imgUrl = imgUrl;
        this.title = title;
        this.trainingTimes = trainingTimes;
        this.id = id;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getTrainingTimes() {
        return trainingTimes;
    }

    public String getId() {
        return id;
    }
}
