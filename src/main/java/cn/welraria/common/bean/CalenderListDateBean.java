/*
 * Holds one cell's state, with no methods beyond accessors. Three groups of int constants name the
 * values for itemType, itemState and itemTime, and the fields hold the cell's date, its label text
 * and its flags.
 */
package cn.welraria.common.bean;

import java.util.Date;

/**
 * One cell of the date-range list (cn.welraria.homemodel.widget.CalendarList): a month header, a
 * day, or a blank placeholder that keeps the days under their week-day columns.
 */
public class CalenderListDateBean {

    public static final int item_type_month = 1;
    public static final int item_type_day = 2;

    /**
     * itemState starts at ITEM_STATE_NORMAL, which is 0 and equals the int default, so a cell
     * whose state was never set reads as normal.
     */
    public static final int ITEM_STATE_NORMAL = 0;
    public static final int ITEM_STATE_BEGIN_DATE = 1;
    public static final int ITEM_STATE_END_DATE = 2;
    public static final int ITEM_STATE_SELECTED = 3;

    /**
     * The ITEM_TIME values start at 1, but itemTime has no initializer. A cell whose time was
     * never set therefore holds 0, which matches none of these three constants.
     */
    public static final int ITEM_TIME_TODAY = 1;
    public static final int ITEM_TIME_PASS = 2;
    public static final int ITEM_TIME_FUTURE = 3;

    /** A placeholder or a month header: nothing to pick. */
    public boolean isBlank;
    /**
     * canSelect is public and set separately from isBlank. Nothing here ties the two together, so
     * a cell can be blank and still be marked selectable.
     */
    public boolean canSelect;

    private Date date;
    private String day;
    private String monthStr;
    private int itemType = item_type_day;
    private int itemState = ITEM_STATE_NORMAL;
    private int itemTime;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public int getItemTime() {
        return itemTime;
    }

    public void setItemTime(int itemTime) {
        this.itemTime = itemTime;
    }
}
