/*
 * Add-plan model: bindPlan wraps its parameters with BaseModel.createRequestBody and returns the
 * common service's bind call as an Observable for the presenter.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.common.base.Response;
import cn.welraria.common.bean.addPlan.BindPlan;
import cn.welraria.common.bean.addPlan.BindPlanParams;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.IAddPlanContract;

import io.reactivex.Observable;

public class AddPlanModel extends BaseModel implements IAddPlanContract.Model {
    @Override
    public Observable<Response<BindPlan>> bindPlan(BindPlanParams params) {
        // Uses getInstance(true), as the sport-collection model does; HomeModel passes false.
        return RetrofitManager.getInstance(true).getCommonService()
                .bindPlan(createRequestBody(params));
    }

}
