/*
 * Asks the common Retrofit service whether a given exerciser may start exercising and passes the
 * Boolean answer to the contract View. The request runs on the io scheduler and its result is
 * observed on the main thread, and the Model given to the constructor is not used by this class.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.ISelectSportSoloContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectSportSoloPresenter extends BaseMvpPresenter<ISelectSportSoloContract.View,ISelectSportSoloContract.Model> {

    public SelectSportSoloPresenter(ISelectSportSoloContract.View view, ISelectSportSoloContract.Model model) {
        super(view, model);
    }

    //判断该角色是否可运动

    public void checkExerciseState(String exerciserId){
        // The current time in milliseconds is sent alongside the id. Only a code-0 response with
        // non-null data reaches mView.checkExerciseState, while other codes and errors fall into
        // empty callbacks and the view gets no answer.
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

}
