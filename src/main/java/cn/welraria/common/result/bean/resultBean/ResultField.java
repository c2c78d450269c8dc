/*
 * Models one field's result: identity strings, a level, a total count, a passed rate and a list of
 * per-item results held in the nested ItemsResultsBean. Most accessors are plain. getPassedRate in
 * both classes and ItemsResultsBean.getScore turn a null field into 0.0 by writing 0.0 back into
 * the field, so a read changes state and later reads never see null. setScore does nothing, so an
 * item's score comes only from the two constructors that take one; otherwise it reads as 0.0.
 */
package cn.welraria.common.result.bean.resultBean;

import java.util.List;

public class ResultField {

    private String fieldId;
    private String fieldNumber;
    private String fieldName;
    /**
     * level is a nullable Integer with no range check or default.
     */
    private Integer level;
    private Integer totalTimes;
    private Double passedRate;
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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }

    /**
     * Because of the write-back, the first call on a fresh instance sets passedRate to 0.0; a
     * later setPassedRate(null) makes it null again until the next read.
     */
    public Double getPassedRate() {
        //默认为0
        if (passedRate == null) {
            passedRate = 0.0d;
        }
        return passedRate;
    }

    public void setPassedRate(Double passedRate) {
        this.passedRate = passedRate;
    }

    public List<ItemsResultsBean> getItemsResults() {
        return itemsResults;
    }

    public void setItemsResults(List<ItemsResultsBean> itemsResults) {
        this.itemsResults = itemsResults;
    }

    /**
     * Declared static so it can be built without a ResultField instance; the no-arg and name-only
     * constructors leave score null, which getScore then reports as 0.0.
     */
    public static class ItemsResultsBean {

        private String sportId;
        /**
         * startTime and exerciseTime are Long values per item, set only through setters and never
         * by the constructors.
         */
        private Long startTime;
        private Long exerciseTime ;
        private Double score;
        private Double passedRate;
        private Integer perfect;
        private Integer good;
        private Integer done;
        private String name;
        private String imageUrl;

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

        /**
         * Example: new ItemsResultsBean("run").getScore() finds score null, stores 0.0 and returns
         * 0.0.
         */
        public Double getScore() {
            //默认是 0 分
            if (score == null) {
                score = 0.0d;
            }
            return score;
        }


        /**
         * Same lazy default as the outer getPassedRate, applied per item and written into the
         * item's own field.
         */
        public Double getPassedRate() {
            if (passedRate == null) {
                passedRate = 0.0d;
            }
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

        public void setDone(Integer done) {
            this.done = done;
        }
        public ItemsResultsBean(String name) {
            this.name = name;
        }
        public ItemsResultsBean(String name, String imageUrl, Double score) {
            this.name = name;
            this.imageUrl = imageUrl;
            this.score = score;
        }


        /**
         * Sets every quality count and display value at once; sportId, startTime, exerciseTime and
         * passedRate stay null.
         */
        public ItemsResultsBean(Integer perfect, Integer good, Integer done, String name, String imageUrl, Double score) {
            this.perfect = perfect;
            this.good = good;
            this.done = done;
            this.name = name;
            this.imageUrl = imageUrl;
            this.score = score;
        }

        public ItemsResultsBean() {

        }

        // Ignores the given value; score is only set through the constructors.
        public void setScore(Double score) {
        }
    }
}
