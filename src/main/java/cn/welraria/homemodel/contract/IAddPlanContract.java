/*
 * MVP contract for the add-plan screen: the presenter shows and hides a dialog, fills the view
 * with an expert plan's content and reports the bind result. The model's bindPlan sends
 * BindPlanParams and emits the response as an RxJava Observable.
 */
package cn.welraria.homemodel.contract;

import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.addPlan.BindPlan;
import cn.welraria.common.bean.addPlan.BindPlanParams;
import cn.welraria.common.bean.addPlan.ViewPlanContent;

import io.reactivex.Observable;

public interface IAddPlanContract {
    interface View extends IView {

        void inflateExpertPlan(ViewPlanContent expertPlans);

        void onDialogShow();

        void onDialogDismiss();

        void bindSuccess(String message,String code);
    }
    interface Model extends IModel{
        Observable<Response<BindPlan>> bindPlan(BindPlanParams bindPlanParams);
    }
}
