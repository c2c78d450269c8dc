/*
 * Presenter for a training-plan detail screen. It fetches the page content, the plan's completion
 * details, the exercise detail for a chosen calendar day, the result for a past day, the
 * exercise-allowed flag and the plan's audio list. Every request goes directly to the common
 * Retrofit service, runs on the io scheduler and is observed on the main thread. Most forward data
 * to the contract View only on code 0 with non-null data. The day-result call opens a result
 * screen through ARouter instead, and the audio call forwards its data with no code check.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.PlanAudio;
import cn.welraria.common.bean.addPlan.ExercisePlanResultResponse;
import cn.welraria.common.bean.addPlan.ExerciseResultConcise;
import cn.welraria.common.bean.addPlan.FinishDetail;
import cn.welraria.common.bean.addPlan.PlanDetailContent;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.common.util.L;
import cn.welraria.homemodel.contract.ITrainDetailContract;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrainDetailPresenter extends BaseMvpPresenter<ITrainDetailContract.View,ITrainDetailContract.Model> {

    public TrainDetailPresenter(ITrainDetailContract.View view, ITrainDetailContract.Model model) {
        super(view, model);
    }

    //获取计划详情界面首页数据

    public void inflatePageContent(String id){
        // The plan id selects whose page content is loaded. On a non-zero code, missing data or an
        // error, the view is not called and no loading dialog is involved.
        RetrofitManager.getInstance(true)
                .getCommonService()
                .getPlanDetailPageContent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<PlanDetailContent>>(){

                    @Override
                    public void onSuccess(Response<PlanDetailContent> response) {
                        int code = response.getCode();
                        if(code == 0 && response.getData()!=null){
                            mView.inflatePageContent(response.getData());
                            Log.d("onSuccess: 获取计划详情界面首页数据","" + code);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //获取计划完成情况

    public void getPlanFinishDetail(String id){
        // This follows the same pattern as the page content: the completion details reach
        // getFinishDetail only on code 0 with non-null data.
        RetrofitManager.getInstance(true)
                .getCommonService()
                .getPlanFinishDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<FinishDetail>>(){

                    @Override
                    public void onSuccess(Response<FinishDetail> response) {
                        int code = response.getCode();
                        if (code == 0 && response.getData() != null) {
                            mView.getFinishDetail(response.getData());
                            Log.d("onSuccess: 获取计划完成情况","" + code);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //获取所选日期内容

    public void getCalenderDay(long time,String id){
        // The day is sent as a long time value together with the plan id. This is the only request
        // in this class that shows a loading dialog, which is opened in onDisposable and dismissed
        // in onSuccess, onFail and onFinish.
        RetrofitManager.getInstance(true)
                .getCommonService()
                .getExerciseDetailOfPlan(time,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<ExercisePlanResultResponse>>(){

                    @Override
                    public void onSuccess(Response<ExercisePlanResultResponse> response) {
                        mView.onDialogDismiss();
                        int code = response.getCode();
                        if(code == 0 && response.getData() != null){
                            mView.getExerciseDetailOfPlan(response.getData());
                            Log.d("onSuccess: 获取所选日期内容","" + code);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onDialogDismiss();
                    }

                    @Override
                    public void onFinish() {
                        mView.onDialogDismiss();
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {
                        mView.onDialogShow();
                    }
                });
    }

    //跳转到所选日期的结果页面

    public void getCalenderResult(String recordId,String planId,long sportDate){
        // The record id, plan id and sport date are passed together to pick which result is
        // opened.
        RetrofitManager.getInstance(true)
                .getCommonService()
                .getCalenderResult(recordId,planId,sportDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<ExerciseResultConcise>>(){

                    @Override
                    public void onSuccess(Response<ExerciseResultConcise> response) {
                        int code = response.getCode();
                        if(code == 0 && response.getData() != null){
                            // The whole Response is serialized, not just its data. The JSON sent
                            // as resultSportJson therefore still holds the code wrapper, and the
                            // screen that reads it has to parse that shape.
                            Gson gson = new Gson();
                            String result_sport_json = gson.toJson(response);
                            // Navigation to /common/resultActivity starts here in the presenter,
                            // and mView is never called, so the view learns nothing of this
                            // request.
                            ARouter.getInstance().build("/common/resultActivity")
                                    .withString("resultSportJson",result_sport_json)
                                    .navigation();
                            Log.d("onSuccess: 所选日期结果页跳转内容","" + code);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //判断该角色是否可运动

    public void checkExerciseState(String exerciserId){
        // The current time in milliseconds accompanies the exerciser id. The Boolean reaches the
        // view only on code 0 with non-null data.
        RetrofitManager.getInstance(true)
                .getCommonService()
                .checkExerciseState(exerciserId,System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<Boolean>>(){

                    @Override
                    public void onSuccess(Response<Boolean> response) {
                        int code = response.getCode();
                        if (code == 0 && response.getData() != null) {
                            mView.checkExerciseState(response.getData());
                            Log.d("onSuccess: 可以开始运动","" + code);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //获取音频信息
    public void getAudio(String planId){
        RetrofitManager.getInstance(true).getCommonService()
        .getAudio(planId)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<List<PlanAudio>>>(){

                    @Override
                    public void onSuccess(Response<List<PlanAudio>> response) {

                        // The data is handed to the view as it arrives, with no code or null
                        // check, so the view's getAudio may receive null or a list from a non-zero
                        // response.
                        List<PlanAudio> planAudios = response.getData();
                        L.e(planAudios + "");
                        mView.getAudio(planAudios);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure is only logged, and the view is not told that the audio could
                        // not be loaded.
                        Log.d("onSuccess: 获取音频失败",e + "");
                    }

                    @Override
                    public void onDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
