/*
 * Nested read-only holders for one page of ongoing plans: data holds the items, and each item
 * holds the selection record's id, a title, an image, two category strings and the day counts. The
 * fields have getters only, so they are set through reflection by name. An absent key leaves null,
 * including for the boxed day counts.
 */
package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Answer of sports-core/exerciser/calendar/getOngoingPlans: one page of the plans the exerciser
 * has chosen and not finished.
 */
public class GetOngoingPlansResult {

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

            private String exerciserSelectedPlanRecordId;
            private String planTitle;
            private String image;
            /**
             * EASY, ADVANCED, STRENGTHEN or MAINTAIN.
             */
            private String difficultyLevel;
            /**
             * COMPREHENSIVE, AEROBIC_EXERCISE or RESISTANCE.
             */
            private String exerciseTypeOfPlan;
            /**
             * Both counts are boxed and may be null, so a ratio of them needs checks for null and
             * for a zero total: 7 of 28 gives 0.25.
             */
            private Integer planCompletedDay;
            private Integer planTotalDay;

            public String getExerciserSelectedPlanRecordId() {
                return exerciserSelectedPlanRecordId;
            }

            public String getPlanTitle() {
                return planTitle;
            }

            public String getImage() {
                return image;
            }

            /**
             * A plain String, so a value other than the four listed is kept as it is and not
             * rejected here.
             */
            public String getDifficultyLevel() {
                return difficultyLevel;
            }

            public String getExerciseTypeOfPlan() {
                return exerciseTypeOfPlan;
            }

            public Integer getPlanCompletedDay() {
                return planCompletedDay;
            }

            public Integer getPlanTotalDay() {
                return planTotalDay;
            }
        }
    }
}
