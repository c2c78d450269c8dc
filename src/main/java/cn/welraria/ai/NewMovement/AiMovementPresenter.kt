/*
 * Runs the AI movement workout screen's presenter: it passes the screen's record-building calls
 * (sections, single actions, pauses, calories, feedback) on to AiMovementModel and then uploads
 * the finished record. saveData builds and serializes that record on a background thread, then on
 * the UI thread either opens the result screen directly (not logged in) or posts it and routes on
 * the server's code. Configuration JSON is fetched in a chain (cache lookup, download-URL request,
 * file download, DB insert) that shares the `db` field across its asynchronous steps. Some calls
 * go through the constructor's `modle` and others through the base class's `mModel`.
 */
package cn.welraria.ai.NewMovement

import android.app.Activity
import android.content.Context

import cn.welraria.ai.util.AiUtil
import cn.welraria.ai.util.ObtainAiJson
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.base.BaseFileDownloadSubscriber
import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.dialog.FeelDialog
import cn.welraria.common.network.Api
import cn.welraria.common.network.RetrofitManager
import cn.welraria.common.util.L

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import okhttp3.ResponseBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Takes the view and model for this screen and also passes both to the base MVP presenter.
 */
class AiMovementPresenter(aView: AiMovementContract.View, modle: AiMovementModel) :
    BaseMvpPresenter<AiMovementContract.View, AiMovementModel>(aView, modle) {
    /**
     * Holds the configuration record for the current download: set in xiazaipeizhiflie, then
     * filled and saved in onDownloadJsonFile's success callback.
     */
    var db: ConfigurationFileDB? = null
    var aView: AiMovementContract.View = aView
    var modle: AiMovementModel = modle
    fun initData(
        mActivity: Activity, movementInfoJson: String?,
        movement: String,
        help: MovementHelperUtil,
    ) {
        // The `!!` throws NullPointerException when movementInfoJson is null, so callers must pass
        // a value.
        this.modle.initData(mActivity, movementInfoJson!!, movement, help)
    }

    fun getIsLoginState(): Boolean
        /**
         * 判断是否登录
         *
         * @return 登陆状态
         */
        = modle.getIsLogin()

    /**
     * 初始化上传参数
     */
    fun initExerciseRecordParam() {
        modle.initExerciseRecordParam()
    }

    /**
     * A getter with no backing field, so each read asks the model again instead of caching the
     * list.
     */
    val movmentInfoList: List<ComponentsItem>
        get() = modle.getMListData()

    fun setPosition() {
        modle.setMPosition()
    }

    /**
     * @return 动作的位置
     */
    fun getPosition(): Int
        = modle.getMPosition()

    /**
     * @return 当前运动的动作组件
     */
    fun getComponentsItem(): ComponentsItem
        = modle.getmComoinentsItem()

    /**
     * 获取动作总数
     */
    fun getComponentsSize(): Int
        = modle.getmListSize()

    /**
     * @param type 左腿 右腿
     */
    fun createSectionsParam(type: Int) {
        modle.createSectionsParam(type)
    }

    /**
     * 获取sections参数
     *
     * @param count        次数
     * @param qualityScore 质量分
     * @param isJump       是否需要跳转下个组件
     */
    fun endSectionsParam(count: Int, qualityScore: Double, isJump: Boolean) {
        modle.endSectionsParam(count, qualityScore, isJump)
    }

    /**
     * @param q 评语
     */
    fun setQuakityDatail(q: Int) {
        modle.setQuakityDatail(q)
    }

    /**
     * 获取单次动作参数
     *
     * @param start   开始时间
     * @param end     结束时间
     * @param quality 动作完成状态
     */
    fun setActionsParam(start: Long, end: Long, quality: Double) {
        modle.setActionsParam(start, end, quality)
    }

    /**
     * @param start 开始时间
     * @param end   结束时间
     * @param type  REST_TIME = 1, -- 组间休息
     *              PAUSE_TIME = 2 -- 暂停
     */
    fun setPauseDetail(start: Long, end: Long, type: String) {
        modle.setPauseDetail(start, end, type)
    }

    fun getToExerciseRecordParam() {
        modle.getToExerciseRecordParam()
    }

    /**
     * @param calorie 每秒消耗
     */
    fun setCalorieModel1(calorie: Long) {
        mModel.setCalorieModel1(calorie)
    }

    /**
     * @param calorie 消耗
     */
    fun setCalorie1(calorie: Long) {
        mModel.setCalorie1(calorie)
    }

    /**
     * @param str                 评语
     */
    fun setExerciseRecordParamFeedBack(str: String) {
        modle.setExerciseRecordParamFeedBack(str)
    }

    fun MovementActionKeepTime(): Long {
        return modle.MovementActionKeepTime()
    }

    fun setMovementMet(met: Long) {
        modle.setMovementMet(met)
    }

    fun setMovementProjectType(type: String) {
        modle.setMovementProjectType(type)
    }

    fun setActionKeepTime(met: Int) {
        modle.setActionKeepTime(met)
    }

    fun setProjectCodeString(code: String) {
        modle.setProjectCodeString(code)
    }

    /**
     * 保存数据
     */
    fun saveData() {
        // modle.saveData() and the Gson serialization run off the main thread; only navigation,
        // network start and toasts run in uiThread.
        doAsync {
            val ap = modle.saveData()
            val gs = Gson()
            val upJson = gs.toJson(ap)
            L.e(upJson)
            val url = "sports-core/record/exerciser/uploadRecord"

            uiThread {
                // The feedback is set by setExerciseRecordParamFeedBack, normally from the feeling
                // dialog; null or "" leads to the toast in the else branch and nothing is
                // uploaded.
                if (ap.exerciseRecordParam.feedBack != null &&
                    ap.exerciseRecordParam.feedBack != ""
                ) {
                    // Without login nothing is posted and the stored plan is not deleted; the
                    // result screen gets a null result and only the local record JSON.
                    if (!modle.getIsLogin()) {
                        ARouter.getInstance().build("/common/resultActivity")
                            .withString("resultSportJson", null)
                            .withString("projectSportJson", mView.getMovementInfoListJson())
                            .withString("uploadRecordJson", upJson)
                            .navigation()
                        mView.getAiActivity().finish()
                        return@uiThread
                    }
                    // Serializes the record a second time only for logging; upJson already holds
                    // the same JSON.
                    L.e(Gson().toJson(ap).toString())
                    val m = RetrofitManager.getInstance(true)
                    // The request body is built from the record object itself, not from upJson.
                    m.commonService
                        .postByFullPath(url, AiUtil.createRequestBody(ap))
                        .compose<ResponseBody>(Api.sTransformer)
                        .subscribe(object : BaseObserver<ResponseBody>() {
                            // onSubscribe shows the progress dialog; onComplete, onNext and
                            // onError each dismiss it, so every ending path closes it.
                            override fun onComplete() {
                                super.onComplete()
                                mView.onDialogADismiss()
                            }

                            public override fun onError(e: Throwable) {
                                super.onError(e)
                                mView.onDialogADismiss()
                                // On error the activity is closed without opening the result
                                // screen.
                                mView.getAiActivity().finish()
                            }

                            override fun onNext(responseBody: ResponseBody) {
                                super.onNext(responseBody)
                                mView.onDialogADismiss()
                                // ResponseBody.string() consumes the body, so it is read once here
                                // and the same text is parsed and also passed on as
                                // resultSportJson.
                                val string = responseBody.string()
                                val jsonObject = JSONObject.parseObject(string)
                                val code = jsonObject.getString("code")
                                val message = jsonObject.getString("message")
                                val `object` = jsonObject.getString("data")
                                // Runs before the code check, so the stored plan is deleted
                                // whatever code the server returns.
                                mModel.delDBPlan()
                                // Success needs code "0" and non-blank data; for example code "0"
                                // with empty data skips navigation and falls to the message toast,
                                // shown only if message is non-blank.
                                if (code == "0" && !`object`.isNullOrBlank()) {
                                    ARouter.getInstance().build("/common/resultActivity")
                                        .withString("resultSportJson", string)
                                        .withString("projectSportJson", mView.getMovementInfoListJson())
                                        .withString("uploadRecordJson", upJson)
                                        .withInt("projectSportType", 1)
                                        .navigation()
                                    aView.getAiActivity().finish()
                                } else if (null != message && !message.isBlank()) {
                                    ToastUtils.show(message)
                                }
                            }

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                mView.onShowDialog()
                            }
                        })
                } else {
                    ToastUtils.show("请选择本次运动的感受")
                }
            }
        }
    }

    /**
     * 动作开始上传接口
     */
    fun onReportedMotionStatus() {
        // Only logged-in users report the start state; otherwise the call does nothing.
        if (!modle.getIsLogin()) {
            return
        }
        val m = RetrofitManager.getInstance(true)
        // Sends the exerciser id from the model; the response is ignored, as every callback only
        // calls super.
        m.commonService.getReportExerciseStates(modle.getExerciserInfoModle().id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onComplete() {
                    super.onComplete()
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(responseBody: ResponseBody) {
                    super.onNext(responseBody)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    /**
     * Not logged in: shows the view's free dialog and reports nothing, so the exit path below
     * never runs.
     */
    fun onReportedEndMotionStatus(isExit: Boolean) {
        if (!modle.getIsLogin()) {
            mView.onShowFreeDialog2()
            return
        }
        val m = RetrofitManager.getInstance(true)
        m.commonService.getRemoveExerciseStatess(modle.getExerciserInfoModle().id)
            .compose<ResponseBody>(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onComplete() {
                    super.onComplete()
                    // Deleting the plan and leaving the screen happen only when the request
                    // completes and isExit is true; on error the screen stays open.
                    if (isExit) {
                        mModel.delDBPlan()
                        mView.exitActivity()
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(responseBody: ResponseBody) {
                    super.onNext(responseBody)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    fun xiazaipeizhiflie(code: String?, projectUrl: String?) {
        // A null or blank projectUrl skips both the cache lookup and the download.
        if (null == projectUrl || projectUrl.isBlank()) {
            return
        }
        // The `!!` throws when code is null while projectUrl is set.
        db = modle.queryConfigurationFile(code!!, projectUrl)

        // Cache miss: a fresh record gets the code and URL, and its content is filled only after
        // the download succeeds.
        if (db == null) {
            db = ConfigurationFileDB()
            doAsync {
                // Base folder is the app's internal files directory plus "/", to which projectUrl
                // is appended as a relative path.
                val s1 = mView.getAiActivity().filesDir.toString() + "/"
                db?.configurationFileCode = code
                db?.configurationFileUrl = projectUrl
                getDownloadUrl(code!!, projectUrl!!, s1)
            }

        } else {
            // Cache hit: the stored content goes to the view with no network call; a stored record
            // with null content throws here.
            mView.onDownloadSuccess(db?.configurationFile!!)
        }
    }

    /**
     * Asks the server for the file's download URL by code; only code "0" starts the download, with
     * the URL taken from data.
     */
    private fun getDownloadUrl(code: String, projectUrl: String, localUri: String) {
        val m = RetrofitManager.getInstance(false)
        m.commonService.getdownloadUrl(code).compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val string = responseBody.string()
                        val jsonObject = JSONObject.parseObject(string)
                        val code = jsonObject.getString("code")
                        if (code == "0") {
                            val url = jsonObject.getString("data")
                            L.e("yul")
                            // localUri is passed both as the directory base and as the file base,
                            // so the file lands at localUri + projectUrl.
                            onDownloadJsonFile(projectUrl, url, localUri, localUri)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()

                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }


    private fun createFile(filrUrl: String) {
        val file = File(filrUrl)
        //判断根目录是否存在
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs()//创建目录
        }
    }

    private fun onDownloadJsonFile(
        headUrl: String,
        downloadUrl: String,
        fileUrl: String,
        loceUri: String,
    ) {
        // headUrl must have at least three "/" segments or split[2] throws; for "a/b/c/x.json"
        // this creates filesDir/a/b/c and downloads to filesDir/a/b/c/x.json.
        val split = headUrl.split("/")
        createFile(loceUri + split[0] + "/" + split[1] + "/" + split[2])
        val targetFile = File(fileUrl + headUrl)

        RetrofitManager.downLoad(object : BaseFileDownloadSubscriber(targetFile) {
            override fun onSuccess(file: File) {
                // The view gets the text read through ObtainAiJson.readLocalJson from the path,
                // while the DB stores the content read from the downloaded File.
                val readLocalJson = ObtainAiJson.readLocalJson(mView.getAiActivity() as Context, fileUrl + headUrl)
                val jsonFile = ObtainAiJson.getFileContent(file)
                db?.configurationFile = jsonFile
                // Inserting the record makes the next xiazaipeizhiflie call with the same code and
                // URL a cache hit.
                modle.insertConfigurationFileDB(db!!)
                mView.onDownloadSuccess(readLocalJson)
            }

            override fun onFail(msg: String) {
                L.e("" + msg)
                super.onFail(msg)
            }
        }, downloadUrl)
    }

    fun isEnd(): Boolean
        = mModel.isEnd()

    fun onJumpProject() {
        modle.onJumpProject()
    }

    /**
     * Ends the workout on screen with the feeling dialog: the feeling picked there is recorded as
     * the feedback, and its save uploads the record (saveData). The activity keeps the dialog; one
     * already showing stays the only one. isEnd and isCount (the last item counted repetitions)
     * don't change the dialog.
     */
    fun showEndDialog(isEnd: Boolean, isCount: Boolean) {
        val activity = mView.getAiActivity() as BaseAiMovementActivity
        if (activity.feeDialog?.isShowing == true) return
        activity.feeDialog = FeelDialog(activity, "", "", object : FeelDialog.FeelDialogOnClickListener {
            override fun onRadionState(name: String) {
                setExerciseRecordParamFeedBack(name)
            }

            override fun onTextViewClickListener() {
                saveData()
            }
        })
        // Not cancelable, so the dialog cannot be dismissed by back press or by tapping outside
        // it; it is left only through its own controls.
        activity.feeDialog?.setCancelable(false)
        activity.feeDialog?.show()
    }

    /**
     * Each audio getter casts mModel to AiMovementModel; a model of any other type would throw
     * ClassCastException.
     */
    fun getActionAudios(): MutableList<String>
        = (mModel as AiMovementModel).getActionAudios()

    fun getDemonstrationAudios(): MutableList<String>
        = (mModel as AiMovementModel).getDemonstrationAudios()

    fun getStartActionAudios(): MutableList<String>
        = (mModel as AiMovementModel).getStartActionAudios()

    fun getActionEssentialsAudios(): MutableList<String>
        = (mModel as AiMovementModel).getActionEssentialsAudios()

    fun getActionStandardAudios(): MutableList<String>
        = (mModel as AiMovementModel).getActionStandardAudios()

}
