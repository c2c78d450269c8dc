/*
 * Brings together a compact summary of an exercise session: one record summary, the plan-finish
 * detail, total and completed plan days, and a list of statistics grouped by field. Each field
 * group holds per-item results, giving three nesting levels: ExerciseResultConcise, then
 * ConciseStatisticBean, then ItemsResultsBean. The nested classes are static, so they can be
 * created without an outer instance. toString is the only method that does more than get or set a
 * single field.
 */
package cn.welraria.common.bean.addPlan;

import cn.welraria.common.result.bean.resultBean.PlanFinishDetailResponse;

import java.util.List;

public class ExerciseResultConcise {
    /**
     * Holds one summary only; the nested type name keeps the spelling used in its declaration.
     */
    private RecordSumaryBean recordSumary;
    private PlanFinishDetailResponse planFinishDetail;
    /**
     * Total plan days and completed plan days are separate Integers, and nothing enforces
     * planCompletedDay <= planTotalDay; a ratio such as 3 of 10 days (0.3) must be computed by the
     * caller, who also has to guard against a total of zero or null.
     */
    private Integer planTotalDay;
    private Integer planCompletedDay;
    private List<ConciseStatisticBean> conciseStatistic;

    public RecordSumaryBean getRecordSumary() {
        return recordSumary;
    }

    public void setRecordSumary(RecordSumaryBean recordSumary) {
        this.recordSumary = recordSumary;
    }

    public PlanFinishDetailResponse getPlanFinishDetail() {
        return planFinishDetail;
    }

    public void setPlanFinishDetail(PlanFinishDetailResponse planFinishDetail) {
        this.planFinishDetail = planFinishDetail;
    }

    public Integer getPlanTotalDay() {
        return planTotalDay;
    }

    public void setPlanTotalDay(Integer planTotalDay) {
        this.planTotalDay = planTotalDay;
    }

    public Integer getPlanCompletedDay() {
        return planCompletedDay;
    }

    public void setPlanCompletedDay(Integer planCompletedDay) {
        this.planCompletedDay = planCompletedDay;
    }

    /**
     * Returns the list reference held by the bean, not a copy, so changes made through it change
     * this object.
     */
    public List<ConciseStatisticBean> getConciseStatistic() {
        return conciseStatistic;
    }

    public void setConciseStatistic(List<ConciseStatisticBean> conciseStatistic) {
        this.conciseStatistic = conciseStatistic;
    }

    @Override
    public String toString() {
        // planFinishDetail is wrapped in single quotes, unlike the other fields. RecordSumaryBean
        // and ConciseStatisticBean do not override toString, so they print as class name, '@' and
        // a hex hash code, for example
        // "cn.welraria.common.bean.addPlan.ExerciseResultConcise$RecordSumaryBean@1b6d3586"; a null
        // field prints "null".
        return "ExerciseResultConcise{" +
                "recordSumary=" + recordSumary +
                ", planFinishDetail='" + planFinishDetail + '\'' +
                ", planTotalDay=" + planTotalDay +
                ", planCompletedDay=" + planCompletedDay +
                ", conciseStatistic=" + conciseStatistic +
                '}';
    }

    /**
     * Time, calorie and pause figures are all Longs whose units are not stated here; qualityScore
     * is a Double, so it can hold fractions.
     */
    public static class RecordSumaryBean {
        private String recordId;
        private Long keepTime;
        private Long exerciseTime;
        private Long calorie;
        private Long restTime;
        private Long pauseTime;
        /**
         * pauseCount is a count, while pauseTime beside it is a duration; they are set separately,
         * so nothing ties a zero count to a zero time.
         */
        private Long pauseCount;
        private String feedBack;
        private Double qualityScore;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public Long getKeepTime() {
            return keepTime;
        }

        public void setKeepTime(Long keepTime) {
            this.keepTime = keepTime;
        }

        public Long getExerciseTime() {
            return exerciseTime;
        }

        public void setExerciseTime(Long exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public Long getCalorie() {
            return calorie;
        }

        public void setCalorie(Long calorie) {
            this.calorie = calorie;
        }

        public Long getRestTime() {
            return restTime;
        }

        public void setRestTime(Long restTime) {
            this.restTime = restTime;
        }

        public Long getPauseTime() {
            return pauseTime;
        }

        public void setPauseTime(Long pauseTime) {
            this.pauseTime = pauseTime;
        }

        public Long getPauseCount() {
            return pauseCount;
        }

        public void setPauseCount(Long pauseCount) {
            this.pauseCount = pauseCount;
        }

        public String getFeedBack() {
            return feedBack;
        }

        public void setFeedBack(String feedBack) {
            this.feedBack = feedBack;
        }

        public Double getQualityScore() {
            return qualityScore;
        }

        public void setQualityScore(Double qualityScore) {
            this.qualityScore = qualityScore;
        }
    }

    /**
     * One statistics group: fieldId and fieldNumber are both Strings, so a field number is
     * compared as text, not as a number.
     */
    public static class ConciseStatisticBean {
        private String fieldId;

        private String fieldNumber;
        private String fieldName;
        /**
         * totalTimes and passedRate are set independently; nothing derives the rate from the
         * per-item results below.
         */
        private Integer totalTimes;
        private Double passedRate;
        private Integer level;
        /**
         * Per-item results for this group; null and an empty list are both possible and mean
         * different things to a caller that checks for null.
         */
        private List<ItemsResultsBean> itemsResults;

        public String getFieldId() {
            return fieldId;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public String getFieldNumber() {
            return fieldNumber;
        }

        public void setFieldNumber(String fieldNumber) {
            this.fieldNumber = fieldNumber;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public Integer getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(Integer totalTimes) {
            this.totalTimes = totalTimes;
        }

        public Double getPassedRate() {
            return passedRate;
        }

        public void setPassedRate(Double passedRate) {
            this.passedRate = passedRate;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public List<ItemsResultsBean> getItemsResults() {
            return itemsResults;
        }

        public void setItemsResults(List<ItemsResultsBean> itemsResults) {
            this.itemsResults = itemsResults;
        }

        /**
         * Per-item result; the existing comment limits exerciseTime to plan or day-plan
         * statistics, so it may be left null in other uses.
         */
        public static class ItemsResultsBean {
            /**
             * 计划统计或日计划统计需要
             */
            private Long exerciseTime;
            private Long startTime;
            private String sportId;
            private Double score;
            /**
             * Each item has its own passedRate, separate from the group-level passedRate in
             * ConciseStatisticBean, and neither is computed from the other in this class.
             */
            private Double passedRate;
            /**
             * perfect, good and done are independent Integers; nothing here sums them or checks
             * them against a total.
             */
            private Integer perfect;
            private Integer good;
            private Integer done;
            //基础运动
            private String name;
            /**
             * 基础运动图片
             */
            private String imageUrl;

            public Long getExerciseTime() {
                return exerciseTime;
            }

            public void setExerciseTime(Long exerciseTime) {
                this.exerciseTime = exerciseTime;
            }

            public Long getStartTime() {
                return startTime;
            }

            public void setStartTime(Long startTime) {
                this.startTime = startTime;
            }

            public String getSportId() {
                return sportId;
            }

            public void setSportId(String sportId) {
                this.sportId = sportId;
            }

            public Double getScore() {
                return score;
            }

            public void setScore(Double score) {
                this.score = score;
            }

            public Double getPassedRate() {
                return passedRate;
            }

            public void setPassedRate(Double passedRate) {
                this.passedRate = passedRate;
            }

            public Integer getPerfect() {
                return perfect;
            }

            public void setPerfect(Integer perfect) {
                this.perfect = perfect;
            }

            public Integer getGood() {
                return good;
            }

            public void setGood(Integer good) {
                this.good = good;
            }

            public Integer getDone() {
                return done;
            }

            public void setDone(Integer done) {
                this.done = done;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
