/*
 * Plain value pair that identifies one grade by entry year and grade number, with getters and
 * setters only.
 */
package cn.welraria.login.custome.groupRecycleView;

/**
 * One cell of the grade picker: entry year and grade number.
 */
public class GradesItem {
    private int year;
    private int gradeNumber;

    /**
     * Leaves both values at 0 until the setters fill them in.
     */
    public GradesItem() {
    }

    public GradesItem(int year, int gradeNumber) {
        this.year = year;
        this.gradeNumber = gradeNumber;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getGradeNumber() {
        return gradeNumber;
    }

    public void setGradeNumber(int gradeNumber) {
        this.gradeNumber = gradeNumber;
    }
}
