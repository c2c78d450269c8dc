/*
 * Combines a day's field results, a plan finish detail, the plan day name and one RecordSumary of
 * totals into a single mutable result object.
 */
package cn.welraria.common.result.bean.resultBean;

import java.util.List;

/**
 *每日计划结果 总量结果 + 固定项目数据结果
 */
public class ResultFieldList {
    private List<ResultField> conciseStatistic;
    private PlanFinishDetailResponse planFinishDetail;

    private String dayOfPlanName;
    //总数据
    private RecordSumary recordSumary;

    /**
     * The accessors are named for PlanFinishDetailResponse, so the JavaBeans property is
     * planFinishDetailResponse even though the field is planFinishDetail.
     */
    public PlanFinishDetailResponse getPlanFinishDetailResponse() {
        return planFinishDetail;
    }

    public void setPlanFinishDetailResponse(PlanFinishDetailResponse planFinishDetail) {
        this.planFinishDetail = planFinishDetail;
    }
    /**
     * List of per-field results, stored as given and null until set.
     */
    public List<ResultField> getConciseStatistic() {
        return conciseStatistic;
    }

    public void setConciseStatistic(List<ResultField> conciseStatistic) {
        this.conciseStatistic = conciseStatistic;
    }

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public void setDayOfPlanName(String dayOfPlanName) {
        this.dayOfPlanName = dayOfPlanName;
    }

    public RecordSumary getRecordSumary() {
        return recordSumary;
    }

    public void setRecordSumary(RecordSumary recordSumary) {
        this.recordSumary = recordSumary;
    }
}
