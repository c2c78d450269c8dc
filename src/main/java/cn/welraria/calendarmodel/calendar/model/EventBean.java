package cn.welraria.calendarmodel.calendar.model;

/**
 * EventBus message from MySportActivity to the combinations tab: "开始编辑" (start editing) or
 * "取消编辑" (stop editing).
 */
public class EventBean {

    private String msg;

    public EventBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
