/*
 * Holds a result summary for one field: id, number, name, a total count, a pass rate, and one
 * nested ItemsResults record with a sport id, a score and its own pass rate. It is a plain bean
 * with no logic, and every value starts null.
 */
package cn.welraria.common.bean.sportItem;

public class ResultSport {
    private String fieldId;
    private String fieldNumber;
    private String fieldName;
    private Integer totalTimes;
    private Double passedRate;
    private ItemsResults itemsResults;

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

    public ItemsResults getItemsResults() {
        return itemsResults;
    }

    public void setItemsResults(ItemsResults itemsResults) {
        this.itemsResults = itemsResults;
    }

    /**
     * Non-static and package-private: creating one needs an enclosing ResultSport, as in outer.new
     * ItemsResults(), and code outside this package cannot name the type even though the public
     * getter returns it.
     */
    class ItemsResults {
        private String sportId;
        private Double score;
        /**
         * This is separate from the outer passedRate, and nothing here keeps the two in step.
         */
        private Double passedRate;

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
    }
}
