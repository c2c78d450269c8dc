/*
 * Holds one home-page entry, with accessors only and no checks. status is not validated against
 * the values listed in the class comment.
 */
package cn.welraria.common.bean;

/**
 * Today's entry of a bound plan on the home page. status: 0 to do, 1 done, 2 rest day that can be made
 * up, 3 made up.
 */
public class HomePlansOfToday {

    /**
     * status is a primitive int, so an entry whose status was never set reads 0. That is the value
     * the class comment gives for "to do".
     */
    private int status;
    private String title;
    private String subTitle;
    private String backgroundImage;
    private String selectedRecordId;
    /**
     * Unlike status, currentDayIndex is boxed and may be null. Unboxing it without a check throws
     * NullPointerException.
     */
    private Integer currentDayIndex;
    /**
     * done is a primitive that defaults to false. restDayFlag is a Boolean that can also be null,
     * so code reading it must handle three states: true, false and unset.
     */
    private boolean done;
    private Boolean restDayFlag;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getSelectedRecordId() {
        return selectedRecordId;
    }

    public void setSelectedRecordId(String selectedRecordId) {
        this.selectedRecordId = selectedRecordId;
    }

    public Integer getCurrentDayIndex() {
        return currentDayIndex;
    }

    public void setCurrentDayIndex(Integer currentDayIndex) {
        this.currentDayIndex = currentDayIndex;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public Boolean getRestDayFlag() {
        return restDayFlag;
    }

    public void setRestDayFlag(Boolean restDayFlag) {
        this.restDayFlag = restDayFlag;
    }
}
