package cn.welraria.usermodel.bean.statistics;

import java.util.List;

/**
 * One page of period summaries, newest first, and the start of the exerciser's first period
 * (startDate), after which there is nothing more to page.
 */
public class PersonalStatisticAbstractList {
    private List<PersonalStatisticAbstract> list;
    private Long startDate;

    public List<PersonalStatisticAbstract> getList() {
        return list;
    }

    public Long getStartDate() {
        return startDate;
    }
}
