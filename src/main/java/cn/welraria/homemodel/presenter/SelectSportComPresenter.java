/*
 * Presenter for a sport-selection screen. It loads a user's collected sports, adds and removes
 * collected items, loads the related exerciser list and asks whether an exerciser may exercise.
 * Each public method runs its request on the RxJava io scheduler, observes the result on the
 * Android main thread and reports back through the contract View in mView. The collection calls go
 * through the contract Model in mModel, while the exerciser and exercise-state calls use the
 * common Retrofit service directly. Results reach the view only when the response code is 0 and
 * the needed data is non-null, and errors end in empty or dialog-only callbacks.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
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
import cn.welraria.homemodel.contract.ISelectSportComContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The View and Model passed in are handed to BaseMvpPresenter, and the requests below use them as
 * mView and mModel.
 */
public class SelectSportComPresenter extends BaseMvpPresenter<ISelectSportComContract.View,ISelectSportComContract.Model> {

    public SelectSportComPresenter(ISelectSportComContract.View view, ISelectSportComContract.Model model) {
        super(view, model);
    }

    //获取用户收藏列表数据

    public void getProjectList(String exerciserId){
        // Page 1 with size 10000 asks for the whole collection in one call, so a user with more
        // entries than that would only receive the first 10000.
        FetchCollectListParams params = new FetchCollectListParams();
        params.setExerciserId(exerciserId);
        params.setPage(1);
        params.setSize(10000);
        mModel.fetchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<CollectedSportsList>>(){
                    @Override
                    public void onSuccess(Response<CollectedSportsList> response) {
                        int code = response.getCode();
                        // All three checks must hold before getItems() is passed on. If any fails,
                        // or the call errors into the empty onFail, the view gets no callback and
                        // keeps whatever list it showed.
                        if (code == 0 && response.getData()!= null && (response.getData().getItems())!=null) {
                            mView.getCollectedList(response.getData().getItems());
                            Log.d("onSuccess: 收藏运动列表获取成功","" + code);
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

    //收藏运动

    public void postCollectedItem(PostCollectedItemParams params){
        // Unlike the list fetch, this request drives a loading dialog: onDisposable shows it, and
        // onSuccess, onFail and onFinish each dismiss it, so whichever of them runs closes it.
        mModel.postCollectItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<CollectItem>>(){

                    @Override
                    public void onSuccess(Response<CollectItem> response) {
                        mView.onDialogDismiss();
                        int code = response.getCode();
                        // Only the id of the collected item in the response is handed to the view,
                        // and only when the code is 0 and that id is non-null.
                        if(code == 0 && response.getData()!= null && response.getData().getId()!= null){
                        mView.postCollectedListResponse(response.getData().getId());
                            Log.d("onSuccess: 收藏运动成功","" + code);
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

    //删除已选运动

    public void postDeleteItem(String exerciserId,String id){
        // The delete endpoint takes a list of ids, but this method always sends a one-element
        // list; for example, id "42" becomes ["42"].
        DeleteSportsParams params = new DeleteSportsParams();
        params.setExerciserId(exerciserId);
        List<String> list = new ArrayList<>();
        list.add(id);
        params.setIds(list);
        mModel.postDeleteItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<List<String>>>(){

                    @Override
                    public void onSuccess(Response<List<String>> response) {
                        mView.onDialogDismiss();
                        int code = response.getCode();
                        // The returned list's contents are not inspected, and any code-0 response
                        // with non-null data counts as success. postDeleteResponse carries no
                        // arguments, so the view learns only that the delete succeeded.
                        if(code == 0 && response.getData()!= null){
                            mView.postDeleteResponse();
                            Log.d("onSuccess: 删除所选运动成功","" + code);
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

    //获取用户角色列表数据

    public void getRelateExerciserList(){
        // This call bypasses mModel and goes straight to the shared Retrofit service.
        RetrofitManager.getInstance(true)
                .getCommonService()
                .getRelativeExerciserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<ExerciserAllInfo>>(){

                    @Override
                    public void onSuccess(Response<ExerciserAllInfo> response) {
                        int code = response.getCode();
                        // A non-zero code changes nothing. Only a code-0 response that lacks data
                        // or the related exerciser id reaches the else branch, which resets the
                        // stored login state to NOT_LOGIN.
                        if(code == 0) {
                            if (response != null && response.getData() != null && response.getData().getUserRelateExerciserId() != null) {
                                String exerciserId = response.getData().getUserRelateExerciserId();
                                List<ExerciserInfo> exerciserInfos = new ArrayList<>();
                                exerciserInfos = response.getData().getDataList();
                                // A current exerciser is chosen only when none is stored yet, so
                                // an earlier choice survives later refreshes. Example: nothing is
                                // stored, the list is [A, B] and the related id is B, so the loop
                                // stores B under CURRENTEXERCISER and B's id under
                                // CURRENTEXERCISERID and then stops. If no entry matches, nothing
                                // is stored.
                                if (SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISER) == null) {
                                    for (ExerciserInfo exerciserInfo : exerciserInfos) {
                                        if (exerciserInfo.getId().equals(exerciserId)){
                                            SharedPreferencesBox.touch().put(DataName.CURRENTEXERCISER, exerciserInfo);
                                            SharedPreferencesBox.touch().put(DataName.CURRENTEXERCISERID, exerciserInfo.getId());
                                            break;
                                        }
                                    }
                                }
                                // The view receives the related id whether or not the loop above
                                // wrote a stored exerciser.
                                mView.inflateRoleList(exerciserId);
                                Log.d("onSuccess: 相关角色列表数据","" + code);
                            } else {
                                SharedPreferencesBox.touch().put(DataName.LOGIN, AppLoginState.NOT_LOGIN);
                            }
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
        // The current time in milliseconds is sent with the exerciser id. The view gets the
        // returned Boolean only on code 0 with non-null data, and gets no answer otherwise.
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
