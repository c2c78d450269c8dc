/*
 * Loads the data a user screen shows through three independent requests. Each subscribes on the io
 * scheduler, observes on the main thread and passes its result to the view. obtainUserList sets
 * the ISTOKEN flag and hands over the exerciser list. getAllExerciseDaysAndTimes reports the day
 * count, a keep-time value divided by 60 and the calorie value. getAuthInfo stores the auth roles
 * and tells the view whether to show teacher management. The list and day-count requests ignore
 * failures; only getAuthInfo answers a failure, with false.
 */
package cn.welraria.usermodel.presenter

import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.ObserverManager
import cn.welraria.common.base.Response
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.bean.AllExercisedDayAndTime
import cn.welraria.common.bean.AuthRolesBean
import cn.welraria.common.bean.ExerciserAllInfo
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.network.RetrofitManager
import cn.welraria.usermodel.contract.IUserContract
import com.hjq.toast.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserPresenter(view1: IUserContract.View, model1: IUserContract.Model) :
    BaseMvpPresenter<IUserContract.View, IUserContract.Model>(view1, model1) {
    /**
     * Set only by a getAuthInfo reply with code 0 and data. It stays null until then, and a later
     * failed reply keeps the earlier value.
     */
    var mAuthRolesBean: AuthRolesBean? = null

    /**
     * 获取用户信息列表
     */
    fun obtainUserList() {
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.ISTOKEN,true)
        mModel.obtainUserList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ObserverManager<Response<ExerciserAllInfo>>() {
                override fun onSuccess(t: Response<ExerciserAllInfo>?) {
                    // A null response or missing data shows a toast, and the view is not called.
                    if (t?.data == null) {
                        ToastUtils.show("暂无数据")
                    } else {
                        mView.onUserInfoList(t?.data?.dataList)
                    }
                }

                override fun onDisposable(disposable: Disposable?) {
                }

                override fun onFail(throwable: Throwable?) {
                }


                override fun onFinish() {
                }

            })
    }

    /**
     * 获取用户运动天数以及运动时长
     */
    fun getAllExerciseDaysAndTimes(txt: String?) {

            txt?.let {
                // A null or blank txt returns at once, and no request is made.
                if(it.isBlank()){
                   return
                }

                RetrofitManager.getInstance(true).commonService.getExerciseDayAndTime(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ObserverManager<Response<AllExercisedDayAndTime>>() {
                        override fun onSuccess(t: Response<AllExercisedDayAndTime>?) {
                            if (t != null) {
                                // A non-zero code or null data leaves the view untouched, with no
                                // message.
                                if (t.code == 0) {
                                    t.data?.let {

                                        // The division keeps the fraction until toInt truncates it
                                        // below, so 150.0 gives 2.5 and then 2; a null keepTimes
                                        // gives 0.
                                        val keepTimes = ((it.keepTimes ?: 0.0) / 60)
                                        val calorie = t.data?.calorie?.toLong()
                                        // A null dayCount is sent as 0, and a null calorie is also
                                        // sent as 0.
                                        mView.onDayAndTime(
                                            it.dayCount ?: 0,
                                            keepTimes.toInt(),
                                            if (t.data?.calorie == null) 0 else t.data?.calorie
                                        )
                                    }
                                }
                            }
                        }

                        override fun onDisposable(disposable: Disposable?) {
                        }

                        override fun onFail(throwable: Throwable?) {
                        }

                        override fun onFinish() {
                        }
                    })
            }
    }

    fun getAuthInfo() {
        RetrofitManager.getInstance(true)
            .commonService
            .authInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverManager<Response<AuthRolesBean>>() {
                override fun onSuccess(t: Response<AuthRolesBean>) {
                    var showTeacherManager = false
                    // Teacher management is shown only when the code is 0 and data exists. The
                    // cached current exerciser must also have a non-null relateUserId equal to
                    // data.userId, and authRoles must hold one of the three organization roles.
                    if (0 == t.code && t.data != null) {
                        mAuthRolesBean = t.data
                        val exerciserInfo =
                            SharedPreferencesBox.touch().take<ExerciserInfo>(SharedPreferencesDelegate.DataName.CURRENTEXERCISER)
                        exerciserInfo?.let {
                            if (it.relateUserId != null) {
                                for (it1 in t.data.authRoles) {
                                    if ("ROLE_ORGANIZATION_TEACHER" == it1 || "ROLE_ORGANIZATION_ADMIN" == it1 || "ROLE_ORGANIZATION_SUPER_ADMIN" == it1) {
                                        if (t.data.userId == it.relateUserId) {
                                            showTeacherManager = true
                                            // The first matching role settles the result, so the
                                            // remaining roles are not checked.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any non-blank server message is toasted, whatever the code.
                    t.message?.let {
                        if (it.isNotBlank()) {
                            ToastUtils.show(it)
                        }
                    }
                    // The view always gets a decision here, and it is false unless every condition
                    // above held.
                    mView.showTeacherManager(showTeacherManager)
                }

                override fun onFail(throwable: Throwable?) {
                    // A failed request hides teacher management rather than leaving the view's
                    // previous state.
                    mView.showTeacherManager(false)
                }

                override fun onDisposable(disposable: Disposable?) {
                }

                override fun onFinish() {
                }
            })
    }
}
