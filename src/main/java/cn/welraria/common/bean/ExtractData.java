/*
 * Holds seven nullable values (three code strings, a student number and three Integer fields) and
 * defines value equality over all of them. equals and hashCode read the same seven getters in the
 * same order. ExerciserInfo's equality and hash include this object, so every field here affects
 * them too.
 */
package cn.welraria.common.bean;

import java.util.Objects;

public class ExtractData {
    private String regionCode;
    private String relegationCityCode;
    private String provinceCode;
    /**
     * Stored and compared independently of ExerciserInfo's own studentNumber field.
     */
    private String studentNumber;
    /**
     * Boxed Integer, so null and 0 are different values for equals and hashCode.
     */
    private Integer year;
    private Integer gradeNumber;
    private Integer parentCount;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRelegationCityCode() {
        return relegationCityCode;
    }

    public void setRelegationCityCode(String relegationCityCode) {
        this.relegationCityCode = relegationCityCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getGradeNumber() {
        return gradeNumber;
    }

    public void setGradeNumber(Integer gradeNumber) {
        this.gradeNumber = gradeNumber;
    }

    public Integer getParentCount() {
        return parentCount;
    }

    public void setParentCount(Integer parentCount) {
        this.parentCount = parentCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof ExtractData)) return false;
        ExtractData that = (ExtractData) o;
        return Objects.equals(getRegionCode(), that.getRegionCode())
                && Objects.equals(getRelegationCityCode(), that.getRelegationCityCode())
                && Objects.equals(getProvinceCode(), that.getProvinceCode())
                && Objects.equals(getStudentNumber(), that.getStudentNumber())
                && Objects.equals(getYear(), that.getYear())
                && Objects.equals(getGradeNumber(), that.getGradeNumber())
                && Objects.equals(getParentCount(), that.getParentCount());
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals; two instances with all fields null get the same
        // fixed hash and are equal.
        return Objects.hash(
                getRegionCode(),
                getRelegationCityCode(),
                getProvinceCode(),
                getStudentNumber(),
                getYear(),
                getGradeNumber(),
                getParentCount());
    }
}
