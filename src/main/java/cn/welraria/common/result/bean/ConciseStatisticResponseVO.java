/*
 * Carries one field's summary statistics plus its per-item results as plain mutable state. Every
 * scalar is held as a String, including the counts and rates that ResultField in this package
 * stores as Integer and Double. Values go in through setters and come out through getters
 * unchanged, and nothing is computed or defaulted, so any unset field reads as null.
 */
package cn.welraria.common.result.bean;

import java.util.List;

public class ConciseStatisticResponseVO {

    private String fieldId;
    private String fieldNumber;
    private String fieldName;
    private String totalTimes;
    private String passedRate;
    /**
     * Per-item breakdown for this field; it stays null until setItemsResults is called.
     */
    private List<SingleItemStatisticResponseVO> itemsResults;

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

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getPassedRate() {
        return passedRate;
    }

    public void setPassedRate(String passedRate) {
        this.passedRate = passedRate;
    }

    public List<SingleItemStatisticResponseVO> getItemsResults() {
        return itemsResults;
    }

    public void setItemsResults(List<SingleItemStatisticResponseVO> itemsResults) {
        this.itemsResults = itemsResults;
    }

    @Override
    public String toString() {
        // Nested items print through their own toString, and a null String field prints as the
        // quoted text 'null'.
        return "ConciseStatisticResponseVO{" +
                "fieldId='" + fieldId + '\'' +
                ", fieldNumber='" + fieldNumber + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", totalTimes='" + totalTimes + '\'' +
                ", passedRate='" + passedRate + '\'' +
                ", itemsResults=" + itemsResults +
                '}';
    }
}
