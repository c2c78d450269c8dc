/*
 * Loads the current exerciser's personal statistics: a paged summary list for the top of the view
 * and one detail record per position for the bottom. Both requests use the shared Retrofit
 * service, check the code with fastjson, map the data field with Gson and pass it to the view. The
 * exerciser id is read from shared preferences on first use and kept in mEId. Detail results can
 * be cached per position in bottomData, which is filled only through saveBottomData.
 */
package cn.welraria.usermodel.presenter

import android.os.Handler
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.network.Api
import cn.welraria.common.network.RetrofitManager
import cn.welraria.usermodel.bean.statistics.PersonalStatistic
import cn.welraria.usermodel.bean.statistics.PersonalStatisticAbstractList
import cn.welraria.usermodel.contract.IBaseSportStatisticsContract
import cn.welraria.usermodel.mode.BaseSportStatisticsModel
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

class BaseSportStatisticsPresenter(view: IBaseSportStatisticsContract.View, model: BaseSportStatisticsModel) :
    BaseMvpPresenter<IBaseSportStatisticsContract.View, BaseSportStatisticsModel>(view, model) {
    /**
     * Statistic type sent with the summary request; set by initData.
     */
    var type: Int = 0
    var tType: Int = 0
    /**
     * One-based page index; this class only decrements it, on an empty or failed load, and
     * initData resets it to 1.
     */
    var page: Int = 1
    var size: Int = 10
    /**
     * When true, getPersonalStatisticAbstract returns without a request; nothing in this class
     * sets it.
     */
    var isMaxPage: Boolean = false
    var mEId: String = ""
    /**
     * Detail cache keyed by view position; a stored null still counts as cached because
     * containsKey is what is checked.
     */
    var bottomData: MutableMap<Int, PersonalStatistic?> = mutableMapOf()
    fun getPersonalStatisticAbstract() {
        if (isMaxPage)
            return
        // An empty mEId means the id has not been read yet; the stored value is cast to String, so
        // a null or non-String value throws here.
        if (mEId == "") {
            mEId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID) as String
        }
        RetrofitManager.getInstance(true).commonService.getPersonalStatisticAbstract(
            mEId,
            type,
            size,
            page
        ).compose(Api.sTransformer).subscribe(object : BaseObserver<ResponseBody>() {
            override fun onNext(t: ResponseBody) {
                super.onNext(t)
                // A ResponseBody can be read only once, so it is read into a string and both code
                // and data come from that one parse.
                val string = t.string()
                val parseObject = JSONObject.parseObject(string)
                val code = parseObject.getString("code")
                val data = parseObject.getString("data")
                if (code == "0") {
                    if (data != null) {
                        val personalStatisticAbstractList =
                            Gson().fromJson(data, PersonalStatisticAbstractList::class.java)
                        mView.getTopData(personalStatisticAbstractList.list, personalStatisticAbstractList.startDate)
                    } else {
                        // A success without data rolls the page back by one, hides the dialog
                        // after 500 ms and gives the view an empty list with no start date.
                        page--
                        Handler().postDelayed({
                            mView?.run {
                                hideDialog()
                            }
                        }, 500)
                        mView.getTopData(arrayListOf(), null)

                    }
                } else {
                    // A non-zero code only shows the server message as a toast; the view receives
                    // no data from this branch.
                    val message = parseObject.getString("message")
                    if (message != null) {
                        ToastUtils.show(message)
                    }
                }
            }

            // A failure also rolls the page back by one and hides the dialog after the same 500 ms
            // delay used on completion.
            override fun onError(e: Throwable) {
                super.onError(e)
                page--
                Handler().postDelayed({
                    mView?.run {
                        hideDialog()
                    }
                }, 500)
            }

            override fun onComplete() {
                super.onComplete()
                Handler().postDelayed({
                    mView?.run {
                        hideDialog()
                    }
                }, 500)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mView?.run {
                    showDialog()
                }
            }
        })
    }

    /**
     * With type 3 both time bounds are sent as null and the cache is skipped; for another type,
     * e.g. type 1 at cached position 2, the stored value goes to the view at once with no request
     * and no dialog.
     */
    fun getPersonalStatistic(startTime: Long, type: Int, endTime: Long, position: Int?) {
        // Cached results are reused for every type except 3
        if ((type != 3) and bottomData.containsKey(position)) {
            mView?.getPersonalStatisticData(getBottomData(position!!), position)
        } else {
            if (mEId == "") {
                mEId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID) as String
            }
            RetrofitManager.getInstance(true).commonService.getPersonalStatistic(
                mEId,
                if (type == 3) null else startTime,
                type,
                if (type != 3) endTime else null
            ).compose(Api.sTransformer).subscribe(object : BaseObserver<ResponseBody>() {
                override fun onNext(t: ResponseBody) {
                    super.onNext(t)
                    val string = t.string()
                    val parseObject = JSONObject.parseObject(string)
                    val code = parseObject.getString("code")
                    val data = parseObject.getString("data")
                    if (code == "0") {
                        if (data != null) {
                            val statistic = Gson().fromJson(data, PersonalStatistic::class.java)
                            mView?.getPersonalStatisticData(statistic, position)
                        } else {
                            mView?.getPersonalStatisticData(null, position)
                        }
                    } else {
                        val message = parseObject.getString("message")
                        if (message != null) {
                            ToastUtils.show(message)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mView.showDialog()
                }

                override fun onComplete() {
                    super.onComplete()
                    Handler().postDelayed({
                        mView?.run {
                            hideDialog()
                        }
                    }, 500)
                }

                // On failure the view gets null for the position after 500 ms, the same result as
                // a success without data.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Handler().postDelayed({
                        mView?.run {
                            hideDialog()
                            getPersonalStatisticData(null, position)
                        }
                    }, 500)
                }
            })
        }
    }

    /**
     * Switches the summary type and restarts from page 1; bottomData and isMaxPage are left
     * unchanged.
     */
    fun initData(type: Int) {
        this.type = type
        this.page = 1
    }

    fun getBottomData(position: Int): PersonalStatistic? {
        return bottomData[position]
    }

    /**
     * Stores a detail result, null included, so later calls for this position with a type other
     * than 3 skip the network.
     */
    fun saveBottomData(position: Int, vv: PersonalStatistic?) {
        bottomData[position] = vv
    }


}
