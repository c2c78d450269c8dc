/*
 * Drives the home screen. It loads the account's exerciser list and, in some cases, refreshes the
 * cached current exerciser, its weight and its id in SharedPreferencesBox. It then fetches home
 * content for either a logged-in exerciser or a visitor, fetches and clears teacher reminders,
 * pages through expert plans, and decides from the auth roles whether teacher management is shown.
 * Each request runs on the io scheduler and delivers on the main thread, where the results go to
 * mView. The public fields total, page, size, listSize and exerciserId are shared paging state:
 * getRelateExerciserList sets exerciserId, and RequestYkOrExerciser later uses it to pick the
 * visitor or the exerciser plan endpoint.
 */
package cn.welraria.homemodel.presenter;

import android.util.Log;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.AdditionalPlansOfExpert;
import cn.welraria.common.bean.AuthRolesBean;
import cn.welraria.common.bean.ExerciserAllInfo;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.bean.HomeInfoBean;
import cn.welraria.common.bean.HomePlansOfExpert;
import cn.welraria.common.bean.HomePlansOfToday;
import cn.welraria.common.bean.RamindRecord;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.contract.IHomeContract;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HomePresenter extends BaseMvpPresenter<IHomeContract.View, IHomeContract.Model> {

    public HomePresenter(IHomeContract.View view, IHomeContract.Model model) {
        super(view, model);
    }

    /**
     * Holds the exerciser id bound to the account, set from the exerciser list response; it starts
     * as a single space, not as an empty string.
     */
    private String userRelateExerciserId = " ";
    /**
     * 获取角色列表,加载对应数据
     */
    public void getRelateExerciserList() {
        RetrofitManager.getInstance(true).getCommonService()
                .getRelativeExerciserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<ExerciserAllInfo>>() {

                    @Override
                    public void onDisposable(Disposable disposable) {
                        mView.onDialogShow();
                    }

                    @Override
                    public void onSuccess(Response<ExerciserAllInfo> response) {
                        //关闭进度条
                        mView.onDialogDismiss();
                       int  code = response.getCode();
                       if (code==0){
                           // Without a bound exerciser id, the branch at the end marks the app as
                           // not logged in instead of showing a role list.
                           if (response!=null && response.getData()!=null&& response.getData().getUserRelateExerciserId() != null){
                               //账号绑定的角色Id
                               userRelateExerciserId= response.getData().getUserRelateExerciserId();
                               // Copying the id into exerciserId makes later paging calls use the
                               // exerciser endpoint rather than the visitor one.
                               exerciserId=userRelateExerciserId==null?"":userRelateExerciserId;
                               List<ExerciserInfo> itemData = new ArrayList<>();
                               itemData=response.getData().getDataList();
                               // Reads the exerciser chosen earlier, or null if none has been
                               // stored.
                               ExerciserInfo current = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
                               // Only the first list entry whose id matches userRelateExerciserId
                               // is stored, because of the break. If no entry matches, the cache
                               // stays as it was.
                               if (current==null || (current!=null && current.getExerciserType()!=null&&"AMATEURS".equals(current.getExerciserType())) ){
                                   //缓存中没有选择过的角色 以 userRelateExerciserId为准
                                   for (ExerciserInfo exerciserInfo : itemData) {
                                       if (exerciserInfo.getId().equals(userRelateExerciserId)){
                                           SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, exerciserInfo);
                                           //体重存储到缓存
                                           double dataUserWeight=exerciserInfo.getWeight()!=null? exerciserInfo.getWeight().doubleValue():50.;
                                           SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.WIGHT_USER, exerciserInfo.getWeight() != null&&dataUserWeight!=0. ? exerciserInfo.getWeight().doubleValue() : 50);
                                           //选中的角色id
                                           SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, exerciserInfo.getId());
                                           break;
                                       }
                                   }
                               }else {
                                   // Here the cache holds a non-AMATEURS exerciser, so it is
                                   // replaced only by the list entry with the same id.
                                   if (current!=null){
                                       //缓存中有选择的角色,同一角色的数据有变化时更新缓存
                                       for (ExerciserInfo exerciserInfo : itemData) {
                                           // Rewrites the cache when the objects are not equal or
                                           // their extractData differ. The checks cover one side
                                           // null and the other not, and both non-null but
                                           // unequal. When both extractData are null and the
                                           // objects are equal, the cache is kept.
                                           if (exerciserInfo.getId().equals(current.getId()) && (!exerciserInfo.equals(current)
                                                   || (exerciserInfo.getExtractData() == null && current.getExtractData() != null)
                                                   || (exerciserInfo.getExtractData() != null && current.getExtractData() == null)
                                                   || (exerciserInfo.getExtractData() != null && current.getExtractData() != null && !exerciserInfo.getExtractData().equals(current.getExtractData())))) {
                                               SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, exerciserInfo);
                                               double dataUserWeight=exerciserInfo.getWeight()!=null? exerciserInfo.getWeight().doubleValue():50.;
                                               SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.WIGHT_USER, exerciserInfo.getWeight()!= null&&dataUserWeight!=0.? exerciserInfo.getWeight().doubleValue() : 50);
                                               SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, exerciserInfo.getId());
                                               break;
                                           }
                                       }
                                   }
                               }
                               // The full list and the bound id go to the view, whichever branch
                               // ran above.
                               mView.inflateRoleList(itemData,userRelateExerciserId);
                           }else { //该账号没有角色,返回空的
                               // An account with no bound exerciser is treated as logged out by
                               // storing NOT_LOGIN.
                               SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.NOT_LOGIN);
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


    /**
     * 获取用户首页数据
     * @param userId
     */
    public void getExerciserHomeInfo(String userId) {
        //根据id选中
        mView.hideBottomSelectBtn(false);
        RetrofitManager.getInstance(true).getCommonService()
                .getExerciserHomeInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<HomeInfoBean>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                    }


                    @Override
                    public void onSuccess(Response<HomeInfoBean> response) {
                        //关闭进度条
                        mView.onDialogDismiss();
                        int code = response.getCode();
                        if (code == 0) {
                            if (response != null && response.getData() != null) {
                                // A missing weekly exercise time becomes 0, while the calorie
                                // value is passed on as received and may be null.
                                int week =response.getData().getExerciseTimeOfWeek()!=null?response.getData().getExerciseTimeOfWeek():0;
                                Integer calLory = response.getData().getCalorie();
                                List<HomePlansOfToday> plans = new ArrayList<>();
                                plans = response.getData().getPlansOfToday();
                                List<HotExerciseProjects> activeList = new ArrayList<>();
                                activeList = response.getData().getHotExerciseProjects();
                                List<SportItemBean> hotList = new ArrayList<>();
                                hotList = response.getData().getHotComplexProjects();
                                List<HomePlansOfExpert> expertPlans = new ArrayList<>();
                                expertPlans = response.getData().getPlansOfExpert();
                                //老师提示
                                RamindRecord record = response.getData().getRamindRecord();
                                // A reminder is shown only when the record exists and its
                                // initiator is non-null and non-empty. In that case the
                                // initiator's text is passed to the view; otherwise an empty
                                // string is passed.
                                Boolean isShow = record != null&&record.getWhoInitiatedReminder()!=null&&!record.getWhoInitiatedReminder().equals("") ? true : false;
                                //加载内容
                                mView.onGetTeacherRemindersSuccess(isShow,isShow?record.getWhoInitiatedReminder():"");
                                // A null inAnyPlan is treated as false, so the today-plan section
                                // is hidden.
                                mView.onShowTodayPlan(response.getData().getInAnyPlan()!=null?response.getData().getInAnyPlan():false);
                                mView.inflateUserHomeInfo(week, calLory, plans, activeList, hotList, expertPlans);
                                Log.d("onSuccess: 用户首页内容数据", week + "");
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

    /**
     * 游客首页内容
     */
    public void getVisitorHomeInfo() {
        // The today-plan section is hidden before the visitor request starts, because visitors get
        // no plans of today.
        mView.onShowTodayPlan(false);
        mView.hideBottomSelectBtn(false);
        // Visitor content is requested with getInstance(false), while the logged-in calls in this
        // class use getInstance(true) or the no-argument form.
        RetrofitManager.getInstance(false).getCommonService()
                .getVisitorHomeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<HomeInfoBean>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        mView.onDialogShow();
                    }


                    @Override
                    public void onSuccess(Response<HomeInfoBean> response) {
                        //关闭进度条
                        mView.onDialogDismiss();
                        int code = response.getCode();
                        if (code == 0) {
                            if (response != null && response.getData() != null) {
                                // As for logged-in users, a null weekly time becomes 0. Only the
                                // hot lists and expert plans are passed to the view, with no plans
                                // of today.
                                int weak = response.getData().getExerciseTimeOfWeek()!=null?response.getData().getExerciseTimeOfWeek():0;
                                Integer calLory = response.getData().getCalorie();
                                //热门
                                List<HotExerciseProjects> activeList = new ArrayList<>();
                                activeList = response.getData().getHotExerciseProjects();
                                //综合热门
                                List<SportItemBean> hotList = new ArrayList<>();
                                hotList = response.getData().getHotComplexProjects();
                                //专家计划
                                List<HomePlansOfExpert> expertPlans = new ArrayList<>();
                                expertPlans = response.getData().getPlansOfExpert();
                                //加载内容
                                mView.inflateVisitorHomeInfo(weak,calLory, activeList, hotList, expertPlans);
                                Log.d("onSuccess: 游客首页数据", code + "");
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


    /**
     * A holder for an exerciser id. As a non-static inner class, each instance needs an enclosing
     * HomePresenter.
     */
    public class CancelTeacherRemindersBean {

        private String exerciserId;

        public String getExerciserId() {
            return exerciserId;
        }

        public void setExerciserId(String exerciserId) {
            this.exerciserId = exerciserId;
        }

        public CancelTeacherRemindersBean() {
            super();
        }

        public CancelTeacherRemindersBean(String exerciserId) {
            super();
            this.exerciserId = exerciserId;
        }
    }
    /**
     * 解除老师提醒
     */
    public void onCancelTeacherReminders(String userExerciserId) {
        RetrofitManager.getInstance(true).getCommonService()
                .removeOneRemind(userExerciserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<ResponseBody>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        mView.onDialogShow();
                    }

                    @Override
                    public void onSuccess(ResponseBody
                                                  response) {
                        mView.onCancelTeacherRemindersSuccess();
                        mView.onDialogShow();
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

    /**
     * 获取老师给角色添加的提醒
     * @param userExerciserId
     */
    public void getReminders(String userExerciserId) {
        // A null or empty id skips the request entirely, so the view receives no callback at all.
        if (userExerciserId!=null&&!userExerciserId.equals("")){
            RetrofitManager.getInstance(true).getCommonService()
                    .getRamind(userExerciserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverManager<ResponseBody>() {
                        @Override
                        public void onDisposable(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(ResponseBody response) {
                            try {
                                // The raw body is read here. An OkHttp ResponseBody can be read
                                // only once, so this string is the only copy available.
                                String stringJson = response.string();
                                //使用JSONObject类解析
                                JSONObject jsobject = JSONObject.parseObject(stringJson);
                                // Only the data field of the JSON is used. An absent or empty data
                                // field means no reminder is shown.
                                String stringData = jsobject.getString("data");
                                Boolean isShow= (stringData != null&&!stringData.equals("")) ? true : false;
                                mView.onGetTeacherRemindersSuccess(isShow, stringData);
                                } catch (IOException e) {
                                e.printStackTrace();
                                // An IOException while reading the body, like a network failure in
                                // onFail, reports no reminder with an empty text.
                                mView.onGetTeacherRemindersSuccess(false, "");
                            }

                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.onGetTeacherRemindersSuccess(false, "");
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    /**
     * Paging state for expert plans. total starts at -1 so that it never equals the initial
     * listSize of 0, which lets the first page be requested. size is the page length sent to both
     * plan endpoints, and page is the page number sent with it.
     */
    public volatile Integer total = -1;
    public volatile Integer page = 1;
    public volatile Integer size = 5;
    public volatile Integer listSize = 0;
    /**
     * An empty exerciserId selects the visitor plan endpoint. getRelateExerciserList replaces it
     * with the account's bound exerciser id.
     */
    public volatile String exerciserId = "";
    public void RequestYkOrExerciser() {
        // Stops when the reported total equals the current list size, compared by value through
        // Integer.equals, or when both are null. For example, total 12 and listSize 12 sends null
        // to addExpertPlans and makes no request.
        if (total == null ? listSize == null : total.equals(listSize)) {
            mView.addExpertPlans(null);
            return;
        }
      if (exerciserId.equals("")){
          getVisitorExpertPlans();
      }else {
          getexerciserExpertPlans();
      }
    }
    //游客专家计划
    public void getVisitorExpertPlans() {
       // Requests page number page with size entries for visitors. On a code 0 reply it records
       // the server's total and passes the items to the view.
       RetrofitManager.getInstance(false).getCommonService()
                .getvisitorExpertPlans(size,page)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ObserverManager<Response<AdditionalPlansOfExpert>>() {
                   @Override
                   public void onDisposable(Disposable disposable) {
                   }

                   @Override
                   public void onSuccess(Response<AdditionalPlansOfExpert> response) {
                       if (response != null) {
                           if (response != null && response.getCode() == 0) {
                               // Storing the server total here is what lets RequestYkOrExerciser
                               // later detect that everything has been loaded.
                               total = response.getData().getTotal();
                               mView.addExpertPlans(response.getData().getItems());
                           }else{
                               // A non-zero code steps page back by one, signals no items with
                               // null, and shows the server message as a toast.
                               page--;
                               mView.addExpertPlans(null);
                               ToastUtils.show(response.getMessage());
                           }
                        }else {
                           page--;
                           mView.addExpertPlans(null);
                           ToastUtils.show("已经全部加载了");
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
 * 获取学生附加的计划
 */
public void getexerciserExpertPlans(){
    // Same paging as the visitor request but for exerciserId. A non-zero code here steps page back
    // and sends null without showing a toast.
    RetrofitManager.getInstance().getCommonService()
            .getexerciserExpertPlans(exerciserId,size,page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ObserverManager<Response<AdditionalPlansOfExpert>>() {
                @Override
                public void onDisposable(Disposable disposable) {
                }

                @Override
                public void onSuccess(Response<AdditionalPlansOfExpert> response) {
                    if (response != null) {
                        if (response != null && response.getCode() == 0) {
                            // Stores the server's total so that the end-of-list check in
                            // RequestYkOrExerciser can compare it with listSize.
                            total = response.getData().getTotal();
                            mView.addExpertPlans(response.getData().getItems());
                        }else{
                            page--;
                            mView.addExpertPlans(null);
                        }
                    }else {
                        page--;
                        mView.addExpertPlans(null);
                        ToastUtils.show("已经全部加载了");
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
     * 教师权限获取
     */
    public void getAuthInfo() {
        RetrofitManager.getInstance()
                .getCommonService()
                .getAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverManager<Response<AuthRolesBean>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(Response<AuthRolesBean> response) {
                        //角色列表是否有老师角色
                        int code = response.getCode();
                        // Starts as false, so any non-zero code, missing data or missing cached
                        // exerciser hides the teacher manager.
                        Boolean isCanShow = false;
                        if (code==0){
                            if (response.getData()!=null){
                                AuthRolesBean data = response.getData();
                                //获取当前选中角色绑定的用户id
                                ExerciserInfo take = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
                                // Without a cached exerciser or a relateUserId on it, the role
                                // check is skipped and the result stays false.
                                if(take!=null&&take.getRelateUserId()!=null){
                                    //角色列表+当前选择的角色的id
                                    for (String role:response.getData().getAuthRoles()){
                                        if ("ROLE_ORGANIZATION_TEACHER".equals(role) ||  "ROLE_ORGANIZATION_ADMIN".equals(role)|| "ROLE_ORGANIZATION_SUPER_ADMIN".equals(role)){
                                              // Having one of the roles is not enough: the
                                              // currently selected exerciser must also belong to
                                              // the same user as the auth data.
                                              if (response.getData().getUserId().equals(take.getRelateUserId())){//当前选择角色为老师
                                                  isCanShow = true;
                                                  break;
                                              }
                                        }
                                    }
                                }
                            }
                        }
                        // The server message is shown as a toast whenever it is non-null, whether
                        // or not the code was 0.
                        if(response.getMessage()!=null){
                            ToastUtils.show(response.getMessage());
                        }
                        mView.onShowTeacherManager(isCanShow);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request hides the teacher manager rather than leaving its
                        // earlier state.
                        mView.onShowTeacherManager(false);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    // 生成requestBody
    protected RequestBody createRequestBody(Object o) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

}
