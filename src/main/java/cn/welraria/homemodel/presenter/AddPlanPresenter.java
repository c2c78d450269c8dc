/*
 * Loads the content of an expert plan and binds a plan to an exerciser over a date range, handing
 * the results to the view. getExpertPlan calls the common service directly and always sends a null
 * exerciser id, while postBindPlan goes through mModel.bindPlan. Both run the request on the io
 * scheduler and deliver callbacks on the main thread, so mView is only touched on the UI thread.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.addPlan.BindPlan;
import cn.welraria.common.bean.addPlan.BindPlanParams;
import cn.welraria.common.bean.addPlan.ViewPlanContent;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.IAddPlanContract;

import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddPlanPresenter extends BaseMvpPresenter<IAddPlanContract.View, IAddPlanContract.Model> {

    public AddPlanPresenter(IAddPlanContract.View view, IAddPlanContract.Model model) {
        super(view, model);
    }

    /**
     * 获取添加计划内容
     */
    public void getExpertPlan(String planId) {
        // Always null here, so the plan is requested without an exerciser id;
        // MoreTrainDetailPresenter sends the same null when given an empty id.
        String exerciserId=null;
        RetrofitManager.getInstance(false).getCommonService()
                .getExpertPlan(planId,exerciserId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ObserverManager<Response<ViewPlanContent>>() {
                   @Override
                   public void onDisposable(Disposable disposable) {
                   }

                   @Override
                   public void onSuccess(Response<ViewPlanContent> response) {
                       int planCode = response.getCode();
                       if (planCode == 0) {
                           if (response.getData() != null) {
                               //加载内容
                               mView.inflateExpertPlan(response.getData());
                               Log.d("onSuccess: 获取添加计划的所有内容",planCode+"");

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

    /**
     * 绑定训练计划
     */
    public void postBindPlan(String exerciserId,String planId,long startDate,long endDate,int calendarYear){
        BindPlanParams params=new BindPlanParams();
        params.setExerciseId(exerciserId);
        params.setPlanId(planId);
        params.setStartDate(startDate);
        params.setEndDate(endDate);
        params.setYear(calendarYear);
        mModel.bindPlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<BindPlan>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        // The progress dialog opens when the subscription starts, and every path
                        // below closes it again.
                        mView.onDialogShow();
                    }

                    @Override
                    public void onSuccess(Response<BindPlan> response) {
                        //关闭进度条
                        mView.onDialogDismiss();
                        int code = response.getCode();
                        // A non-zero code only closes the dialog: bindSuccess and the toast run
                        // only for code 0 with data present.
                        if (code == 0) {
                            if (response.getData() != null) {
                                //返回id 和 planId
                                mView.bindSuccess(response.getData().getId(),response.getData().getPlanId());
                                Log.d("onSuccess: 绑定计划成功",code+"");
                                ToastUtils.show("绑定计划成功");
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        //关闭进度条
                        mView.onDialogDismiss();
                    }

                    @Override
                    public void onFinish() {
                        //关闭进度条
                        mView.onDialogDismiss();
                    }
                });
    }

}
