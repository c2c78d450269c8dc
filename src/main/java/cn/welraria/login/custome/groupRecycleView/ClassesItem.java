/*
 * Plain holder for one class cell: its id, name, owning organization, level, entry year, grade
 * number and whether it can be picked. It has only getters and setters, with no checks on the
 * values, and every field starts as null, 0 or false.
 */
package cn.welraria.login.custome.groupRecycleView;

/**
 * One cell of the class picker; available is false for a class that students may not join.
 */
public class ClassesItem {
    private String id;
    private String name;
    private String organizationId;
    private int level;
    /**
     * Together with gradeNumber, this is the same year and grade number pair that GradesItem and
     * GetClassResult's extractData carry.
     */
    private int year;
    private int gradeNumber;
    private boolean available;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
