package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Answer of sports-core/exerciser/calendar/abstract: the days of one year on which the exerciser
 * did sport, each as its day of the year (January 1 is 1).
 */
public class GetCalendarSummaryResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int year;
        private List<Integer> sportsDaysOfYear;

        public int getYear() {
            return year;
        }

        public List<Integer> getSportsDaysOfYear() {
            return sportsDaysOfYear;
        }
    }
}
