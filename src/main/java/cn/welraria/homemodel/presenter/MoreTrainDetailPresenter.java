/*
 * Fetches the full content of an expert plan chosen from the more-plans list and passes it to the
 * view. The request runs on the io scheduler and delivers on the main thread. Only a code 0
 * response with data reaches inflateExpertPlan; any other outcome, including failure, leaves the
 * view untouched.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.addPlan.ViewPlanContent;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.IMoreTrainDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MoreTrainDetailPresenter extends BaseMvpPresenter<IMoreTrainDetailContract.View, IMoreTrainDetailContract.Model> {

    public MoreTrainDetailPresenter(IMoreTrainDetailContract.View view, IMoreTrainDetailContract.Model model) {
        super(view, model);
    }

    /**
     * 获取点击更多计划的详细内容
     */
    public void getMoreDetail(String planId,String exerciserId) {
        RetrofitManager.getInstance(true).getCommonService()
                .getExpertPlan(planId,exerciserId.equals("")?null:exerciserId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ObserverManager<Response<ViewPlanContent>>() {
                   @Override
                   public void onDisposable(Disposable disposable) {
                   }

                   @Override
                   public void onSuccess(Response<ViewPlanContent> response) {
                       int planCode = response.getCode();
                       // A non-zero code, or a null data field, is silently ignored, and nothing
                       // is logged.
                       if (planCode == 0) {
                           if (response.getData() != null) {
                               //加载内容
                               mView.inflateExpertPlan(response.getData());
                               Log.d("onSuccess: 获取更多计划的详细内容",planCode+"");
                           }
                       }
                   }

                   @Override
                   public void onFail(Throwable e) {
                   }

                   @Override
                   public void onFinish() {
                   }
               });
    }

}
