/*
 * Response envelope for the sport-info request: a status code, a message and a nested data tree.
 * The tree holds a record summary, two untyped values and a list of per-field statistics, each
 * with its own list of per-item results. CalendarApi.getSportInfo declares it as its result, and
 * its Gson converter fills each level by matching JSON keys to field names, since no field carries
 * a serialized-name annotation. A key missing from the JSON leaves its field null, so each level
 * must be null-checked before it is walked. The toString methods nest, so printing the root prints
 * the whole tree.
 */
package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

public class GetSportInfoResult {

    /**
     * Boxed, so a response without a code yields null, and comparing it with an int through
     * unboxing then throws NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * Null when the response has no data object, and getData passes that null straight through to
     * the caller.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "GetSportInfoResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private RecordSumaryBean recordSumary;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON: a map for an object, a
         * list for an array, a String, a Double for any number, a Boolean, or null. Callers must
         * check the type before casting.
         */
        private Object dayOfPlanName;
        private Object planFinishDetail;
        /**
         * Null when the key is missing and empty when the JSON array is empty, so the two cases
         * need separate handling.
         */
        private List<ConciseStatisticBean> conciseStatistic;

        @Override
        public String toString() {
            // Starts with a bare brace rather than the class name. recordSumary prints through
            // Object's default toString, a class name and hash code, because RecordSumaryBean
            // defines no toString of its own.
            return "{" +
                    "recordSumary=" + recordSumary +
                    ", dayOfPlanName=" + dayOfPlanName +
                    ", planFinishDetail=" + planFinishDetail +
                    ", conciseStatistic=" + conciseStatistic +
                    '}';
        }

        public RecordSumaryBean getRecordSumary() {
            return recordSumary;
        }

        public void setRecordSumary(RecordSumaryBean recordSumary) {
            this.recordSumary = recordSumary;
        }

        public Object getDayOfPlanName() {
            return dayOfPlanName;
        }

        public void setDayOfPlanName(Object dayOfPlanName) {
            this.dayOfPlanName = dayOfPlanName;
        }

        public Object getPlanFinishDetail() {
            return planFinishDetail;
        }

        public void setPlanFinishDetail(Object planFinishDetail) {
            this.planFinishDetail = planFinishDetail;
        }

        public List<ConciseStatisticBean> getConciseStatistic() {
            return conciseStatistic;
        }

        public void setConciseStatistic(List<ConciseStatisticBean> conciseStatistic) {
            this.conciseStatistic = conciseStatistic;
        }

        /**
         * Summary of one exercise record. calorie is the only Long and qualityScore the only
         * Double, so a fractional JSON number in any of the Integer or Long fields fails to parse.
         */
        public static class RecordSumaryBean {

            private String recordId;
            private Long calorie;
            private Integer keepTime;
            private Integer restTime;
            private Integer pauseTime;
            private Integer pauseCount;
            private String feedBack;
            private Double qualityScore;

            /**
             * This is the only constructor, so code that creates one must pass all eight values,
             * any of which may be null. Gson can still build the bean from JSON without a
             * no-argument constructor by allocating it directly and then setting its fields.
             */
            public RecordSumaryBean(String recordId, Long calorie, Integer keepTime, Integer restTime, Integer pauseTime, Integer pauseCount, String feedBack, Double qualityScore) {
                this.recordId = recordId;
                this.calorie = calorie;
                this.keepTime = keepTime;
                this.restTime = restTime;
                this.pauseTime = pauseTime;
                this.pauseCount = pauseCount;
                this.feedBack = feedBack;
                this.qualityScore = qualityScore;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public Long getCalorie() {
                return calorie;
            }

            public void setCalorie(Long calorie) {
                this.calorie = calorie;
            }

            public Integer getKeepTime() {
                return keepTime;
            }

            public void setKeepTime(Integer keepTime) {
                this.keepTime = keepTime;
            }

            public Integer getRestTime() {
                return restTime;
            }

            public void setRestTime(Integer restTime) {
                this.restTime = restTime;
            }

            public Integer getPauseTime() {
                return pauseTime;
            }

            public void setPauseTime(Integer pauseTime) {
                this.pauseTime = pauseTime;
            }

            public Integer getPauseCount() {
                return pauseCount;
            }

            public void setPauseCount(Integer pauseCount) {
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
         * Statistics for one field: its identifiers, name, pass rate and level, plus the results
         * of the items under it. fieldNumber is a String, so a numeric JSON value is read as text.
         */
        public static class ConciseStatisticBean {

            private String fieldId;
            private String fieldNumber;
            private String fieldName;
            /**
             * Untyped like dayOfPlanName, so a numeric JSON value arrives as a Double; a total of
             * 3 is read as 3.0.
             */
            private Object totalTimes;
            private Double passedRate;
            private Integer level;
            /**
             * When this bean is printed, each element renders through ItemsResultsBean.toString,
             * and the list wraps them in square brackets separated by commas.
             */
            private List<ItemsResultsBean> itemsResults;

            @Override
            public String toString() {
                // Uses the same bare-brace form as the parent, so nested output reads as braces
                // within brackets, for example {fieldId='a', ...,
                // itemsResults=[ItemsResultsBean{...}]}.
                return "{" +
                        "fieldId='" + fieldId + '\'' +
                        ", fieldNumber='" + fieldNumber + '\'' +
                        ", fieldName='" + fieldName + '\'' +
                        ", totalTimes=" + totalTimes +
                        ", passedRate=" + passedRate +
                        ", level=" + level +
                        ", itemsResults=" + itemsResults +
                        '}';
            }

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

            public Object getTotalTimes() {
                return totalTimes;
            }

            public void setTotalTimes(Object totalTimes) {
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
             * Result of one sport item within a field: a score and pass rate, perfect, good and
             * done counts, a display name and image URL, and two Long time values.
             */
            public static class ItemsResultsBean {

                private String sportId;
                private Double score;
                private Double passedRate;
                private Integer perfect;
                private Integer good;
                private Integer done;
                private String name;
                private String imageUrl;
                private Long exerciseTime;
                private Long startTime;

                @Override
                public String toString() {
                    // Only this level prints its class name, which sets item entries apart from
                    // the bare braces of the levels above.
                    return "ItemsResultsBean{" +
                            "sportId='" + sportId + '\'' +
                            ", score=" + score +
                            ", passedRate=" + passedRate +
                            ", perfect=" + perfect +
                            ", good=" + good +
                            ", done=" + done +
                            ", name='" + name + '\'' +
                            ", imageUrl='" + imageUrl + '\'' +
                            ", exerciseTime=" + exerciseTime +
                            ", startTime=" + startTime +
                            '}';
                }

                public String getSportId() {
                    return sportId;
                }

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

                /**
                 * Returns the Integer field typed as Object, so callers must cast to Integer to
                 * use it as a number, even though the setter takes an Integer.
                 */
                public Object getGood() {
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
}
