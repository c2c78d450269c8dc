/*
 * Drives the exercise-result screen: it turns the result JSON into a ResultFieldList, works out
 * which exerciser the record belongs to, uploads the record, asks for a share link, and adds,
 * finds or removes a saved movement set for the current exerciser. Each network call goes through
 * RetrofitManager's commonService. Requests either run on the io scheduler and report on the main
 * thread, or use Api.sTransformer, and their outcomes go back to the screen through the view's
 * callbacks. The current exerciser and its id are kept in SharedPreferencesBox; getUerList writes
 * them and the collection, share and delete calls read them. getJsonToBean must run before
 * getBeanData or getRecordShare, because esultField is lateinit.
 */
package cn.welraria.common.result.presenter

import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.AppLoginState
import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.ObserverManager
import cn.welraria.common.base.Response
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.bean.DelCollectionParam
import cn.welraria.common.bean.ExerciserAllInfo
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.bean.sportItem.CollectItem
import cn.welraria.common.bean.sportItem.CollectedSportsList
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.bean.sportItem.FetchCollectListParams
import cn.welraria.common.bean.sportItem.PostCollectedItemParams
import cn.welraria.common.network.Api
import cn.welraria.common.network.CommonService
import cn.welraria.common.network.RetrofitManager
import cn.welraria.common.result.bean.param.RecordShareParam
import cn.welraria.common.result.bean.resultBean.ResultFieldList
import cn.welraria.common.result.contract.CommonREsultContract
import cn.welraria.common.util.L
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 运动结果Presenter
 */
class CommonResultPresenter constructor(view: CommonREsultContract.View, mode: CommonREsultContract.Model) :
    BaseMvpPresenter<CommonREsultContract.View, CommonREsultContract.Model>(view, mode) {

    /**
     * Holds the parsed result and is set only by getJsonToBean; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var esultField: ResultFieldList
    /**
     * These copy the constructor arguments, but the methods below reach the screen through mView,
     * not through these fields.
     */
    var view: CommonREsultContract.View = view
    var mode: CommonREsultContract.Model = mode

    /**
     * Returns the parsed result, so it throws when getJsonToBean has not run yet.
     */
    fun getBeanData(): ResultFieldList {
        return esultField
    }

    /**
     * 转bean
     */
    fun getJsonToBean(json: String) {
        // The reply is parsed with fastjson, and only the data member, taken as a raw JSON string,
        // is mapped onto ResultFieldList with Gson.
        val str = JSONObject.parseObject(json)
        val code = str.getString("code")
        val message = str.getString("message")
        val data = str.getString("data")
        esultField = Gson().fromJson(data, ResultFieldList::class.java)
    }

    /**
     * Caches the current exerciser for getRecordShare, which loads it from SharedPreferences on
     * first use and reuses it on later calls.
     */
    var s: ExerciserInfo? = null

    /**
     * 判断动作集合的状态
     */
    public fun getCollectionState(collectionId: String?) {
        // For a null or empty collectionId the view is asked for its movement set, but that value
        // is not kept; matching then depends only on the component comparison in onSuccess.
        if (collectionId == null) {
            mView?.getMovementCollectionLitt()
        } else if (collectionId == "") {
            mView?.getMovementCollectionLitt()
        }
        // If no current exerciser id is stored, the id becomes "" and no request is sent, so the
        // view's collected state stays as it was.
        var exerciserId =
            SharedPreferencesBox.touch()
                .take<String>(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID) ?: ""
        if (exerciserId != null && exerciserId != "") {
            // Page 1 with size 9999 fetches the exerciser's whole collection in a single request,
            // so one pass can find a match.
            var fetchCollectListParams = FetchCollectListParams()
            fetchCollectListParams.setExerciserId(exerciserId)
            fetchCollectListParams.setPage(1)
            fetchCollectListParams.setSize(9999)
            val mRetrofit = RetrofitManager.getInstance(true)
            mRetrofit.commonService.getCollectedList2(createRequestBody(fetchCollectListParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverManager<Response<CollectedSportsList>>() {
                    override fun onDisposable(disposable: Disposable?) {
                    }

                    // Items are checked in server order, and the first match stops the loop. A
                    // match is either the exact id when collectionId is given, or equality between
                    // the item's components serialized by Gson and what getMovementCollectionLitt
                    // returns. For example, with collectionId "42" and an item whose id is "42",
                    // the view gets mCollectId("42") and onRbtChoose(true).
                    override fun onSuccess(collectedSportsList: Response<CollectedSportsList>?) {
                        var gson = Gson()
                        for (item: CollectItem in
                        collectedSportsList?.getData()?.getItems() ?: emptyList<CollectItem>()) {
                            val itemComponents = gson.toJson(item.getComponents())
                            val allCollectionnIds = mView?.getMovementCollectionLitt()
                            // The id check runs before the component check on each item, so an
                            // explicit collection id wins over a content match on the same item.
                            if (collectionId != null && collectionId != "" && item.getId() == collectionId) {
                                mView.mCollectId(item.getId())
                                mView.onRbtChoose(true)
                                break
                            }
                            if (itemComponents == allCollectionnIds) {//该动作集合已经被收藏
                                mView.mCollectId(item.getId())
                                mView.onRbtChoose(true)
                                break
                            }
                        }
                    }

                    // Failures are ignored, so the view keeps its current collected state and gets
                    // no message.
                    override fun onFail(throwable: Throwable?) {
                    }

                    override fun onFinish() {
                    }
                })
        }


    }

    /**
     * Every POST in this presenter sends its parameter object as a Gson-serialized JSON body with
     * a UTF-8 JSON media type.
     */
    fun createRequestBody(obj: Any): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), Gson().toJson(
                obj
            )
        )
    }

    /**
     * 收藏运动
     */
    fun onCollectionSport(sport: String?) {
        // sport must be a JSON array of components; null or empty input sends nothing.
        if (sport != null && sport != "") {
            val postCollectedItemParams = PostCollectedItemParams()
            val exerciserId =
                SharedPreferencesBox.touch()
                    .take<String>(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID) ?: ""
            // Without a stored exerciser id nothing is posted.
            if (exerciserId == "") {
                return
            }
            postCollectedItemParams.setExerciserId(exerciserId)
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ComponentsItem objects rather than untyped maps.
            val type =
                object : TypeToken<List<ComponentsItem>>() {}.getType()
            postCollectedItemParams.setComponents(Gson().fromJson(sport, type))
            val mRetrofit = RetrofitManager.getInstance(true)
            mRetrofit.commonService.postCollectedItem2(createRequestBody(postCollectedItemParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverManager<Response<CollectItem>>() {
                    override fun onDisposable(disposable: Disposable?) {

                    }

                    override fun onSuccess(collectItem: Response<CollectItem>?) {
                        if (collectItem != null) {
                            // A non-zero code with a message shows that message. Data is still
                            // applied afterwards if present, so an error toast and a collected
                            // state can appear together.
                            if (collectItem.getCode() != 0 && collectItem.getMessage() != null) {
                                var sMessage = collectItem.getMessage()
                                ToastUtils.show(if (sMessage == null) "收藏失败" else sMessage)
                            }
                            // The new collection id is handed to the view, so a later
                            // onCancelCollection can send it back for deletion.
                            collectItem.getData()?.let {
                                it.getId()
                                mView.mCollectId(it.getId())
                                mView.onRbtChoose(true)
                            }
                        }
                    }

                    override fun onFail(throwable: Throwable?) {

                    }

                    override fun onFinish() {
                    }
                })
        }
    }

    /**
     * 取消收藏
     */
    public fun onCancelCollection(id: String?) {
        // A null or empty id sends nothing. Unlike onCollectionSport, the stored exerciser id is
        // passed on as read, even when it is missing.
        if (id != null && id != "") {
            val delCollectionParam = DelCollectionParam()
            val lastExerciser =
                SharedPreferencesBox.touch()
                    .take<String>(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID)
            delCollectionParam.setExerciserId(lastExerciser)
            // The delete request takes a list of ids; here it always holds exactly the one given
            // id.
            delCollectionParam.setIds(mutableListOf(id.toString()))
            val mRetrofit = RetrofitManager.getInstance(true)
            mRetrofit.commonService.postdelCollectedItem(createRequestBody(delCollectionParam))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverManager<Response<List<String>>>() {
                    override fun onDisposable(disposable: Disposable?) {
                    }

                    override fun onSuccess(list: Response<List<String>>?) {
                        if (list != null) {
                            if (list.getCode() != 0 && list.getMessage() != null) {
                                ToastUtils.show(list.getMessage())
                            }
                            // Any non-null data clears the collected state, even when a non-zero
                            // code has already shown a toast.
                            if (list.getData() != null) {
                                mView.onRbtChoose(false)
                            }
                        }
                    }

                    override fun onFail(throwable: Throwable?) {
                        // The toast shows the throwable's toString(), which includes its class
                        // name.
                        ToastUtils.show(throwable.toString())
                    }

                    override fun onFinish() {
                    }
                })


        }
    }


    /**
     * 运动结果获取用户验证Id
     */
    fun getUerList() {
        //获取关联账户的的授权
        val mRetrofit = RetrofitManager.getInstance(true)
        val exerciserService: CommonService = mRetrofit.commonService
        // On code 0 with a related exerciser id, more than one linked exerciser hands the list to
        // the view to choose from and returns without uploading. A single exerciser is stored as
        // current and then the record is uploaded. Code 0 without data or a related id marks the
        // app as not logged in. Any other code does nothing.
        exerciserService.relativeExerciserInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverManager<Response<ExerciserAllInfo>>() {
                override fun onSuccess(t: Response<ExerciserAllInfo>?) {
                    when (t?.getCode()) {
                        0 -> {
                            if (t != null && t?.getData() != null && t?.getData()!!
                                    .getUserRelateExerciserId() != null
                            ) {
                                val dataList = ArrayList<ExerciserInfo>()
                                dataList.addAll(t?.getData()!!.getDataList())
                                // For example, with two linked exercisers the view gets their JSON
                                // array and the related id, and saveData is not called here.
                                if (dataList.size > 1) {//展示用户Id
                                    mView.onDialogADismiss()
                                    mView.onJumpTrainer(
                                        Gson().toJson(dataList),
                                        t?.getData()!!.getUserRelateExerciserId() ?: ""
                                    )
                                    return
                                }
                                //معلومات المستخدم
                                SharedPreferencesBox.touch().put(
                                    SharedPreferencesDelegate.DataName.CURRENTEXERCISER,
                                    dataList[0]
                                )
                                SharedPreferencesBox.touch().put(
                                    SharedPreferencesDelegate.DataName.CURRENTEXERCISERID,
                                    dataList[0].getId()
                                )
                                mView.updataUserInfo(dataList[0])
                                saveData()
                            } else {
                                SharedPreferencesBox.touch().put(
                                    SharedPreferencesDelegate.DataName.LOGIN,
                                    AppLoginState.NOT_LOGIN
                                )
                                ToastUtils.show("登录失败")
                            }
                        }
                        else -> {
                        }
                    }

                }

                // The loading dialog opens on subscription and closes on failure or completion, so
                // each path closes it.
                override fun onFail(throwable: Throwable) {
                    mView.onDialogADismiss()
                }

                override fun onFinish() {
                    mView.onDialogADismiss()
                }

                override fun onDisposable(d: Disposable) {
                    mView.onShowDialog()
                }
            })
    }

    /**
     * The record object is built by the view on a background thread through Anko doAsync. The
     * upload is then started on the UI thread, because the observer's callbacks touch the view.
     */
    fun saveData() {
        doAsync {
            val ap = mView.saveData()
            val toJson = Gson().toJson(ap)
            // This relative path is sent through postByFullPath instead of a dedicated service
            // method.
            var url = "sports-core/record/exerciser/uploadRecord"
            uiThread {
                L.e(Gson().toJson(ap))
                val mRetrofit = RetrofitManager.getInstance(true)
                mRetrofit.commonService.postByFullPath(url, createRequestBody(ap))
                    .compose(Api.sTransformer)
                    .subscribe(object : BaseObserver<ResponseBody>() {
                        // The body is read once as a string and parsed with fastjson. For example,
                        // {"code":"0","data":"x"} passes the whole reply string to
                        // updataActivityUi, while {"code":"1","message":"m"} shows "m". The dialog
                        // is closed on every branch.
                        override fun onNext(value: ResponseBody) {
                            super.onNext(value)
                            mView.onDialogADismiss()
                            val string = value.string()
                            val json = JSONObject.parseObject(string)
                            val code = json.getString("code")
                            val message = json.getString("message")
                            val data = json.getString("data")
                            if (code == "0") {
                                if (!data.isNullOrBlank()) {
                                    mView.updataActivityUi(string, false)
                                    mView.onDialogADismiss()
                                    return
                                }

                            }
                            // This is reached when code is not "0", or when code is "0" but data
                            // is blank; a blank message shows nothing.
                            if (message != null && !message.isBlank()) {
                                ToastUtils.show(message)
                            }
                            mView.onDialogADismiss()
                        }

                        // An upload error closes the dialog and finishes the activity returned by
                        // getAiActivity, if there is one, leaving the result screen.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.onDialogADismiss()
                            mView.getAiActivity()?.finish()
                        }


                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                        }

                    })
            }
        }
    }

    /**
     * This needs esultField to be set and its first conciseStatistic entry to hold at least one
     * itemsResults entry. The share date is that first item's start time, and the record id comes
     * from the record summary.
     */
    fun getRecordShare(position: Int) {
        var recordShareParam = RecordShareParam()
        // The exerciser is read from preferences only while s is null, so a change of current
        // exerciser after the first call is not seen here.
        if (s == null) {
            s = SharedPreferencesBox.touch()
                .take<ExerciserInfo>(SharedPreferencesDelegate.DataName.CURRENTEXERCISER)
        }
        recordShareParam.setDate((getBeanData().getConciseStatistic()
            .get(0).getItemsResults()
            .get(0).getStartTime()))
        recordShareParam.setExerciserId(s?.getId())
        recordShareParam.setRecordId(getBeanData().getRecordSumary().getRecordId())
        // An empty list is sent, so no start times are excluded from the share.
        recordShareParam.setNotShareStartTimes(ArrayList())
        val mRetrofit = RetrofitManager.getInstance(true)
        mRetrofit.commonService
            .postRecordShare(createRequestBody(recordShareParam))
            .compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(value: ResponseBody) {
                    // An IOException while reading the body marks the app as not logged in; parse
                    // failures from fastjson are not caught here.
                    try {
                        val msg = value.string()
                        L.e("" + msg)
                        val jsonObject = JSONObject
                            .parseObject(msg)
                        // Only code "0" with non-blank data opens the share sheet, with data used
                        // as the share URL. Other replies are ignored without a message.
                        if ("0" == jsonObject
                                .getString("code")
                        ) {
                            val shareUrl = jsonObject
                                .getString("data")
                            if (!shareUrl.isNullOrBlank()) {
                                mView.showShareBottom(
                                    shareUrl,
                                    s?.getName() ?: ""
                                )
                            }
                        }
                    } catch (e: IOException) {
                        SharedPreferencesBox.touch().put(
                            SharedPreferencesDelegate.DataName.LOGIN,
                            AppLoginState.NOT_LOGIN
                        )

                    }
                }
            })
    }

    /**
     * 上报结束运动状态
     */
    fun onReportedEndMotionStatus(id: String?) {
        // A null id sends nothing.
        if (id == null) {
            return
        }
        val mRetrofit = RetrofitManager.getInstance(true)
        // The request reports that the exercise ended; the reply is left to BaseObserver's default
        // handling, and nothing reaches the view.
        var ExerciseStates = mRetrofit.commonService.getRemoveExerciseStatess(id)
        ExerciseStates.compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBody) {
                    super.onNext(value)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }


}
