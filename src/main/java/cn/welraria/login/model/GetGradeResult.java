package cn.welraria.login.model;

import java.util.List;

/**
 * Reply of relations/domain/getGradeList: the grades of a school, each an entry year and a grade
 * number (11 first grade of primary school … 45 fifth year of university).
 */
public class GetGradeResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int year;
        private int gradeNumber;

        public DataBean(int year, int gradeNumber) {
            this.year = year;
            this.gradeNumber = gradeNumber;
        }

        public int getYear() {
            return year;
        }

        public int getGradeNumber() {
            return gradeNumber;
        }
    }
}
