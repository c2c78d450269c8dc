/*
 * Holds the class list of one reply. Each class orders itself by the number in its name, so a list
 * of DataBean can be sorted directly into natural class order.
 */
package cn.welraria.login.model;

import java.util.List;

/**
 * Reply of relations/domain/getDomainListByOrgIdAndLevel: the classes of one grade of a school.
 */
public class GetClassResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One class. Classes sort by the number in their name, so "2班" comes before "10班".
     */
    public static class DataBean implements Comparable<DataBean> {
        private String id;
        private String name;
        private String organizationId;
        private int level;
        /**
         * 1 when students may join the class.
         */
        private int enableStatus;
        private ExtractDataBean extractData;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public int getLevel() {
            return level;
        }

        public int getEnableStatus() {
            return enableStatus;
        }

        public ExtractDataBean getExtractData() {
            return extractData;
        }

        @Override
        public int compareTo(DataBean other) {
            // Classes are compared by number first. Equal numbers, including two names with no
            // digits, fall back to comparing the text, where a null name compares as the text
            // "null".
            int byNumber = Long.compare(number(name), number(other.name));
            return byNumber != 0 ? byNumber : String.valueOf(name).compareTo(String.valueOf(other.name));
        }

        private static long number(String name) {
            // Only the text after the last '级' counts, so digits before it stay out of the class
            // number. "2019级10班" gives "10班" and then 10. A name without '级' is read whole, so
            // "2班" gives 2.
            String digits = name == null ? "" : name.substring(name.lastIndexOf('级') + 1).replaceAll("\\D", "");
            // A name with no digits, or with more than 18, gets Long.MAX_VALUE and sorts last.
            // Eighteen digits always fit in a long, so parseLong cannot overflow here.
            return digits.isEmpty() || digits.length() > 18 ? Long.MAX_VALUE : Long.parseLong(digits);
        }

        public static class ExtractDataBean {
            private int gradeNumber;
            private int year;

            public int getGradeNumber() {
                return gradeNumber;
            }

            public int getYear() {
                return year;
            }
        }
    }
}
