package cn.welraria.usermodel.bean.statistics;

/**
 * One of the most frequent single items of a period: the project and how many times it was done.
 */
public class MostFrequentlySingles {
    private Integer count;
    private String projectName;

    public Integer getCount() {
        return count;
    }

    public String getProjectName() {
        return projectName;
    }
}
