/*
 * MVP contract for a training detail page. Its view receives the plan content, its audio list,
 * finish details and exercise results, plus an exercise state flag and a sport-interrupt notice.
 * The model declares no methods of its own.
 */
package cn.welraria.homemodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.PlanAudio;
import cn.welraria.common.bean.addPlan.ExercisePlanResultResponse;
import cn.welraria.common.bean.addPlan.FinishDetail;
import cn.welraria.common.bean.addPlan.PlanDetailContent;

import java.util.List;

public interface ITrainDetailContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void onDialogShow();
        void onDialogDismiss();
        void inflatePageContent(PlanDetailContent planDetailContent);
        void checkExerciseState(Boolean sportInterrupt);
        void getAudio(List<PlanAudio> planAudio);
        void getFinishDetail(FinishDetail finishDetail);
        void getExerciseDetailOfPlan(ExercisePlanResultResponse exercisePlanResultResponse);
        /**
         * Unlike checkExerciseState, this receives only the exercise id and no flag.
         */
        void onCheckSportInterrupt(String exerciseId);
    }
}
