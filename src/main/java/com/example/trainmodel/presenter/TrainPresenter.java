/*
 * Fetches the full sport list and hands it to the view through inflateSoloSport. The request runs
 * on the io scheduler and reports on the main thread. Only a code 0 reply with non-null data
 * reaches the view.
 */
package com.example.trainmodel.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.common.network.RetrofitManager;

import com.example.trainmodel.contract.ITrainContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrainPresenter extends BaseMvpPresenter<ITrainContract.View,ITrainContract.Model> {
	public TrainPresenter(ITrainContract.View view, ITrainContract.Model model) {
		super(view, model);
	}
	
	public void getSoloSport(){
		RetrofitManager.getInstance(false).getCommonService()
				.getTotalSport()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverManager<Response<List<TotalSport>>>() {
					
					@Override
					public void onSuccess(Response<List<TotalSport>> listResponse) {
						int code = listResponse.getCode();
						if (code != 0 || listResponse.getData() == null) {
							return;
						}
						List<TotalSport> totalSports = new ArrayList<>();
						totalSports = listResponse.getData();
						mView.inflateSoloSport(totalSports);
						Log.d("onSuccess: 获取全部运动列表", "" + code);
					}
					@Override
					public void onDisposable(Disposable disposable) {
					}
					
					// A failed request calls nothing on the view.
					@Override
					public void onFail(Throwable e) {
					}
					
					@Override
					public void onFinish() {
					}
				});
	}
}
