/*
 * A row model for the share screen's list, holding a checked flag, display strings and a start
 * time. checked is a primitive boolean, so it starts false and can never be null, while every
 * other field starts null. level and passPercent are stored as Strings, so any formatting happens
 * before they are set. Nothing here checks that level is S, A, B or C.
 */
package cn.welraria.common.result.share.model;

/**
 * One result row on the share screen: whether it is ticked, the project, its level (S/A/B/C), pass
 * percent, class and domain, and the record start time that identifies it.
 */
public class SelectItem2ShareAdapterBean {

    private boolean checked;
    private String id;
    private String projectName;
    private String level;
    private String passPercent;
    private String className;
    private String domain;
    /**
     * startDate is a boxed Long, so a row without a start time holds null rather than 0.
     */
    private Long startDate;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }
}
