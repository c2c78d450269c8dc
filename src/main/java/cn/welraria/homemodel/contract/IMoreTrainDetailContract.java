/*
 * MVP contract for a training detail page that shows an expert plan's content between dialog show
 * and dismiss calls; its model declares no methods of its own.
 */
package cn.welraria.homemodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.addPlan.ViewPlanContent;

public interface IMoreTrainDetailContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void inflateExpertPlan(ViewPlanContent content);

        void onDialogShow();

        void onDialogDismiss();
    }
}
