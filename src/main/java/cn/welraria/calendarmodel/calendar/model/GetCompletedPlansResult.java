/*
 * Nested read-only holders for one page of finished plans: data holds the items, and each item
 * holds a title, a finish time, a day count and a total time. The fields have getters only and are
 * boxed, so any absent key stays null and must be checked before it is unboxed.
 */
package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Answer of sports-core/exerciser/calendar/getCompletedPlans: one page of the plans the exerciser
 * has finished.
 */
public class GetCompletedPlansResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String planTitle;
            /**
             * Epoch milliseconds.
             */
            private Long finishedDate;
            private Integer exerciseDays;
            /**
             * Seconds spent on the plan in all.
             */
            private Long keepTime;

            public String getPlanTitle() {
                return planTitle;
            }

            public Long getFinishedDate() {
                return finishedDate;
            }

            public Integer getExerciseDays() {
                return exerciseDays;
            }

            /**
             * The value is in seconds, so dividing by 3600 gives hours: 5400 gives 1.5.
             */
            public Long getKeepTime() {
                return keepTime;
            }
        }
    }
}
