/*
 * Nested read-only holders for one day's answer: the root's data holds the list of records, and
 * each record holds its own fields plus, for a plan day, a PlanInfoBean. Every field is private
 * with only a getter, so values arrive through reflection by field name, and an absent key leaves
 * null. The numbers are boxed, so a caller can tell a missing value from zero but must check for
 * null before unboxing.
 */
package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Answer of sports-core/exerciser/calendar/payloadOfDay: the sport records of one day. A record is
 * a plan day (sportType 1, with planInfo), a combination (3) or a single project (any other type).
 */
public class GetCalendarSummaryOfOneDayResult {

    /**
     * Null when the answer carries no data, so it must be checked before getSportsRecords.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null or empty on a day without records.
         */
        private List<SportsRecordsBean> sportsRecords;

        public List<SportsRecordsBean> getSportsRecords() {
            return sportsRecords;
        }

        public static class SportsRecordsBean {

            private String id;
            /**
             * Boxed: comparing a null sportType with an int literal unboxes it and throws, so the
             * type needs a null check first.
             */
            private Integer sportType;
            private String title;
            private String image;
            /**
             * Epoch milliseconds. The key is spelled endTme, as in CalendarRvPlanBean.
             */
            private Long startTime;
            /**
             * Both times are in milliseconds, so their difference is the session length in
             * milliseconds: a 30-minute session spans 1,800,000.
             */
            private Long endTme;
            private Double score;
            private String rating;
            private Long calorie;
            /**
             * The elements have no declared type, so their shape is known only to the code that
             * reads them.
             */
            private List<Object> projects;
            private PlanInfoBean planInfo;

            public String getId() {
                return id;
            }

            public Integer getSportType() {
                return sportType;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public Long getStartTime() {
                return startTime;
            }

            public Long getEndTme() {
                return endTme;
            }

            public Double getScore() {
                return score;
            }

            public String getRating() {
                return rating;
            }

            public Long getCalorie() {
                return calorie;
            }

            public List<Object> getProjects() {
                return projects;
            }

            public PlanInfoBean getPlanInfo() {
                return planInfo;
            }

            /**
             * Plan details of a plan-day record; null for the other record types.
             */
            public static class PlanInfoBean {

                private String planTitle;
                private String planSubTitle;
                private String image;
                private Integer planCompletedDay;
                private Integer planTotalDay;
                /**
                 * Set only for a plan with a target day.
                 */
                private Long targetDate;

                public String getPlanTitle() {
                    return planTitle;
                }

                public String getPlanSubTitle() {
                    return planSubTitle;
                }

                public String getImage() {
                    return image;
                }

                public Integer getPlanCompletedDay() {
                    return planCompletedDay;
                }

                public Integer getPlanTotalDay() {
                    return planTotalDay;
                }

                public Long getTargetDate() {
                    return targetDate;
                }
            }
        }
    }
}
