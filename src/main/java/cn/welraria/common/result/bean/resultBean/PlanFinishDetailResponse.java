package cn.welraria.common.result.bean.resultBean;

import cn.welraria.common.bean.addPlan.FinishDetail;

/**
 * The plan progress sent with a result: the same finish map as FinishDetail.
 */
public class PlanFinishDetailResponse extends FinishDetail {
}
