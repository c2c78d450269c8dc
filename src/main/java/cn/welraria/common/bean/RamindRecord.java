/*
 * Wraps one nullable string, whoInitiatedReminder, with a getter and setter and no other logic.
 */
package cn.welraria.common.bean;

public class RamindRecord {

    private String whoInitiatedReminder;

    public String getWhoInitiatedReminder() {
        return whoInitiatedReminder;
    }

    public void setWhoInitiatedReminder(String whoInitiatedReminder) {
        this.whoInitiatedReminder = whoInitiatedReminder;
    }
}
