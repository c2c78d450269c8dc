/*
 * Loads an exerciser's collected sports, adds and deletes collected items, resolves the related
 * exercisers and checks whether exercise can start. Each method subscribes on the io scheduler and
 * observes on the main thread. Each passes a result to the view only for code 0 with the needed
 * data present. Failures either do nothing or only close the dialog. getRelateExerciserList also
 * writes the current exerciser and the login state to SharedPreferencesBox.
 */
package com.example.trainmodel.presenter;

import android.util.Log;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.ExerciserAllInfo;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.bean.sportItem.CollectItem;
import cn.welraria.common.bean.sportItem.CollectedSportsList;
import cn.welraria.common.bean.sportItem.DeleteSportsParams;
import cn.welraria.common.bean.sportItem.FetchCollectListParams;
import cn.welraria.common.bean.sportItem.PostCollectedItemParams;
import cn.welraria.common.network.RetrofitManager;

import com.example.trainmodel.contract.ISelectSportComContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectSportComPresenter extends BaseMvpPresenter<ISelectSportComContract.View,ISelectSportComContract.Model> {
	
	
	public SelectSportComPresenter(ISelectSportComContract.View view, ISelectSportComContract.Model model) {
		super(view, model);
	}

	/**
	 * Requests page 1 with size 10000 so the whole collected list comes back in one response. A
	 * non-zero code, or missing data or items, calls nothing on the view.
	 */
	public void getProjectList(String exerciserId){
		FetchCollectListParams params = new FetchCollectListParams();
		params.setExerciserId(exerciserId);
		params.setPage(1);
		params.setSize(10000);
		mModel.fetchList(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverManager<Response<CollectedSportsList>>() {

					@Override
					public void onSuccess(Response<CollectedSportsList> collectedSportsListResponse) {
						int code = collectedSportsListResponse.getCode();
						if (code != 0 || collectedSportsListResponse.getData() == null
								|| collectedSportsListResponse.getData().getItems() == null) {
							return;
						}
						mView.getCollectedList(collectedSportsListResponse.getData().getItems());
						Log.d("onSuccess: 收藏运动列表获取成功", "" + code);
					}
					// A failed fetch reports nothing to the view.
					@Override
					public void onFail(Throwable e) {
					}
					@Override
					public void onFinish() {
					}
					@Override
					public void onDisposable(Disposable disposable) {
					}
				});
	}
	
	/**
	 * Adds one collected item. The dialog opens in onDisposable and is closed in onSuccess, onFail
	 * and onFinish.
	 */
	public void postCollectedItem(PostCollectedItemParams params){
		mModel.postCollectItem(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverManager<Response<CollectItem>>() {
					
					@Override
					public void onSuccess(Response<CollectItem> collectItemResponse) {
						mView.onDialogDismiss();
						int code = collectItemResponse.getCode();
						// Only a result that carries a non-null id is passed on, and the view
						// receives that id rather than the whole item.
						if (code==0&&collectItemResponse.getData()!=null&&collectItemResponse.getData().getId()!=null){
							mView.postCollectedListResponse(collectItemResponse.getData().getId());
							Log.d("onSuccess: 收藏运动成功", ""+code);
						}
					}
					
					@Override
					public void onDisposable(Disposable disposable) {
						mView.onDialogShow();
					}
					
					@Override
					public void onFail(Throwable e) {
						mView.onDialogDismiss();
					}
					
					@Override
					public void onFinish() {
						mView.onDialogDismiss();
					}
				});
	}
	
	/**
	 * Deletes a single item by wrapping its id in a one-element list, the shape DeleteSportsParams
	 * takes.
	 */
	public void postDeleteItem(String exerciserId,String id){
		DeleteSportsParams params = new DeleteSportsParams();
		params.setExerciserId(exerciserId);
		List<String> idlist = new ArrayList<>();
		idlist.add(id);
		params.setIds(idlist);
		mModel.postDeleteItem(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverManager<Response<List<String>>>() {
					@Override
					public void onSuccess(Response<List<String>> listResponse) {
						mView.onDialogDismiss();
						int code = listResponse.getCode();
						// Success needs code 0 and non-null data. The returned list itself is not
						// passed to the view.
						if (code==0&&listResponse.getData()!=null){
							mView.postDeleteResponse();
							Log.d("onSuccess: 删除所选运动成功", ""+code);
						}
					}
					
					@Override
					public void onDisposable(Disposable disposable) {
						mView.onDialogShow();
					}
					
					@Override
					public void onFail(Throwable e) {
						mView.onDialogDismiss();
					}
					
					@Override
					public void onFinish() {
						mView.onDialogDismiss();
					}
				});
	}
	
	/**
	 * Loads the related exerciser info, chooses the current exerciser if none is stored yet, and
	 * tells the view the related id.
	 */
	public void getRelateExerciserList(){
		RetrofitManager.getInstance(true).getCommonService()
				.getRelativeExerciserInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverManager<Response<ExerciserAllInfo>>() {
					@Override
					public void onSuccess(Response<ExerciserAllInfo> exerciserAllInfoResponse) {
						int code = exerciserAllInfoResponse.getCode();
						// A non-zero code returns before any preference is touched, so the stored
						// login state stays as it was.
						if (code != 0) {
							return;
						}
						if (exerciserAllInfoResponse == null
								|| exerciserAllInfoResponse.getData() == null
								|| exerciserAllInfoResponse.getData().getUserRelateExerciserId() == null) {
							// A reply without data or without a related exerciser id stores
							// NOT_LOGIN and skips the view update.
							SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.NOT_LOGIN);
							return;
						}
						String exerciserID = exerciserAllInfoResponse.getData().getUserRelateExerciserId();
						List<ExerciserInfo> exerciserInfos = new ArrayList<>();
						exerciserInfos = exerciserAllInfoResponse.getData().getDataList();
						// An exerciser that is already stored is kept. Only when none is stored is
						// the entry whose id matches the related id saved, both as an object and
						// as its id. If no entry matches, nothing is stored, but the view is still
						// given the related id.
						if (SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER) == null) {
							for (ExerciserInfo e : exerciserInfos) {
								if (e.getId().equals(exerciserID)) {
									SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, e);
									SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, e.getId());
									break;
								}
							}
						}
						mView.inflateRoleList(exerciserID);
						Log.d("onSuccess: 相关角色列表数据", "" + code);
					}
					@Override
					public void onDisposable(Disposable disposable) {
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
	 * Sends the exerciser id with the current time in milliseconds and passes the returned Boolean
	 * to the view. Without code 0 and a value, the view is not called.
	 */
	public void checkExerciseState(String exerciserId){
		RetrofitManager.getInstance(true).getCommonService()
				.checkExerciseState(exerciserId,System.currentTimeMillis())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverManager<Response<Boolean>>() {
					@Override
					public void onSuccess(Response<Boolean> booleanResponse) {
						int code = booleanResponse.getCode();
						if (code==0&&booleanResponse.getData()!=null){
							mView.checkExerciseState(booleanResponse.getData());
							Log.d("onSuccess: 可以开始运动", ""+code);
						}
					}
					@Override
					public void onDisposable(Disposable disposable) {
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
