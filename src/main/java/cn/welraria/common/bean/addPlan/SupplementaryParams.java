/*
 * Carries a flag for whether an exercise is a supplementary one, together with a map of missed
 * dates, keyed by Long with a String value.
 */
package cn.welraria.common.bean.addPlan;

import java.util.Map;

public class SupplementaryParams {
    private boolean isSupplementary;
    private Map<Long,String> truancyDates;

    /**
     * The only constructor declared, so both values must be supplied when the object is built;
     * because a constructor is declared, Java provides no no-argument one.
     */
    public SupplementaryParams(boolean isSupplementary, Map<Long, String> truancyDates) {
        this.isSupplementary = isSupplementary;
        this.truancyDates = truancyDates;
    }

    /**
     * Named isSupplementary for the primitive boolean field, following the JavaBeans getter
     * convention; the setter drops the prefix and is named setSupplementary.
     */
    public boolean isSupplementary() {
        return isSupplementary;
    }

    public void setSupplementary(boolean supplementary) {
        isSupplementary = supplementary;
    }

    /**
     * Returns the map reference stored by the constructor or setter, which may be null.
     */
    public Map<Long, String> getTruancyDates() {
        return truancyDates;
    }

    public void setTruancyDates(Map<Long, String> truancyDates) {
        this.truancyDates = truancyDates;
    }
}
