/*
 * Loads the complete list of sports from the common Retrofit service and hands it to the contract
 * View for display. The request runs on the io scheduler with results observed on the main thread.
 * Errors and non-zero codes end in empty callbacks, so the view is called only with a non-null
 * list.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.ISelfSelectContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfSelectPresenter extends BaseMvpPresenter<ISelfSelectContract.View,ISelfSelectContract.Model> {

    public SelfSelectPresenter(ISelfSelectContract.View view, ISelfSelectContract.Model model) {
        super(view, model);
    }

    //获取全部运动列表

    public void getTotalSport(){
        // This presenter requests the Retrofit instance with false, whereas the other presenters
        // in this package pass true.
        RetrofitManager.getInstance(false)
                .getCommonService()
                .getTotalSport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<List<TotalSport>>>(){

                    @Override
                    public void onSuccess(Response<List<TotalSport>> response) {
                        int code = response.getCode();
                        // A non-null but empty list still passes this check, so inflateTotalSport
                        // can receive zero sports.
                        if(code == 0 && response.getData()!=null){
                            List<TotalSport> data = new ArrayList<>();
                            data = response.getData();
                            mView.inflateTotalSport(data);
                            Log.d("onSuccess: 获取全部运动列表", "" + code);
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
