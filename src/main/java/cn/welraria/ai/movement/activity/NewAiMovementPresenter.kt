/*
 * Runs an AI exercise screen: it passes the steps that build an exercise record to the model,
 * uploads the finished record, reports exercise status and fetches a per-project configuration
 * file. saveData builds the record on a background thread and then, on the UI thread, stops with a
 * prompt unless feedback is set. With feedback set, a logged-in user's record is posted to the
 * server and a guest's exercise time is added to a stored total. xiazaipeizhiflie first asks the
 * model for a cached configuration record. On a miss it goes through getDownloadUrl and
 * onDownloadJsonFile, which save the file, store its content through the shared db field and hand
 * the content to the view.
 */
package cn.welraria.ai.movement.activity

import android.annotation.SuppressLint
import android.content.Context
import cn.welraria.ai.util.AiUtil
import cn.welraria.ai.util.ObtainAiJson
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.BaseFileDownloadSubscriber
import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.network.Api
import cn.welraria.common.network.RetrofitManager
import cn.welraria.common.result.bean.param.UploadRecordParam
import cn.welraria.common.util.L
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.io.IOException

/**
 * Keeps the view and model as properties and also passes them to the base presenter, whose mView
 * the network callbacks use.
 */
class NewAiMovementPresenter(var view: NewAiMovementContract.View, var model: NewAiMovementContract.Model) :
    BaseMvpPresenter<NewAiMovementContract.View, NewAiMovementContract.Model>(view, model) {
    /**
     * Record found or being filled in by xiazaipeizhiflie; onDownloadJsonFile writes the file
     * content into it and inserts it, so a second call before a download finishes replaces the
     * object that callback writes to.
     */
    var db: ConfigurationFileDB? = null

    fun getIsLoginState(): Boolean {
        return model.getLoginState()
    }

    /**
     * Hands the raw movement JSON, movement string and helper to the model; the record-building
     * methods that follow delegate to the model in the same way.
     */
    fun initData(movementInfoJson: String?, movement: String, help: MovementHelperUtil) {
        model.initData(movementInfoJson, movement, help)
    }

    fun initExerciseRecordParam() {
        model.initExerciseRecordParam()
    }

    fun getMovmentInfoList(): List<ComponentsItem?>? {
        return model.getMovmentInfoList()
    }

    fun setPosition(): Int {
        return model.setPosition()
    }

    fun getPosition(): Int
        = model.getPosition()

    fun createSectionsParam(position: Int) {
        model.createSectionsParam(position)
    }

    fun endSectionsParam(endCurCount: Int, endCurScore: Double) {
        model.endSectionsParam(endCurCount, endCurScore)
    }

    fun setQuakityDatail(qss: Int) {
        model.setQuakityDatail(qss)
    }

    fun setActionsParam(maxScore: Long, minScore: Long, avgScore: Double) {
        model.setActionsParam(maxScore, minScore, avgScore)
    }

    fun setPauseDetail(pauseTime: Long, continueTime: Long) {
        model.setPauseDetail(pauseTime, continueTime)
    }

    fun getToExerciseRecordParam() {
        model.getToExerciseRecordParam()
    }

    fun setExerciseRecordParamFeedBack(feedback: String) {
        model.setExerciseRecordParamFeedBack(feedback)
    }

    /**
     * Anko doAsync runs model.saveData and the Gson serialization off the main thread; every view
     * or toast call is made inside uiThread.
     */
    @SuppressLint("CheckResult")
    fun saveData() {
        doAsync {

            val ap: UploadRecordParam = model.saveData()
            val json = Gson().toJson( ap )
            // Relative path; postByFullPath receives it as is.
            val url = "sports-core/record/exerciser/uploadRecord"

            uiThread {

                // With null or empty feedback, a toast asks the user to choose how this session
                // felt, and nothing is uploaded or saved.
                if (ap.exerciseRecordParam.feedBack == null || ap.exerciseRecordParam.feedBack == "") {
                    ToastUtils.show("请选择本次运动的感受");
                } else {
                    if (model.getLoginState()) {
                        L.e(Gson().toJson(ap).toString())
                        // The body is built from the record by AiUtil.createRequestBody, and
                        // Api.sTransformer is applied before subscribing.
                        RetrofitManager.getInstance(true).commonService.postByFullPath(
                            url,
                            AiUtil.createRequestBody(ap)
                        )
                            .compose(Api.sTransformer)
                            .subscribe(object : BaseObserver<ResponseBody?>() {
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                    // When the upload starts, the end of exercise is reported with
                                    // isExit false, so that call never finishes the activity, and
                                    // the dialog is shown.
                                    onReportedEndMotionStatus(false)
                                    mView.onShowDialog()
                                }

                                override fun onNext(responseBody: ResponseBody) {
                                    super.onNext(responseBody)
                                    mView.onDialogADismiss()
                                    // The body is read once into a string, which is both parsed
                                    // here and passed unchanged to the result screen.
                                    val string = responseBody.string()
                                    val jsonObject = JSONObject.parseObject(string)
                                    val code = jsonObject.getString("code")
                                    val message = jsonObject.getString("message")
                                    val data = jsonObject.getString("data")
                                    // delSp and getPlan run before the code is checked, so they
                                    // happen on every response that reaches onNext.
                                    model.delSp()
                                    if (model.getMovmentInfoList()?.size != 1) {
                                        Gson().toJson(model.getMovementTitleTip())
                                    }

                                    model.getPlan()
                                    // Only code "0" with non-blank data opens the result route
                                    // with the raw response and the view's movement list JSON,
                                    // then finishes and returns, so no toast is shown; in every
                                    // other case a non-blank message is toasted and the screen
                                    // stays open.
                                    if ("0" == code) {
                                        if (data != null && !data.isBlank()) {
                                            ARouter.getInstance().build("/common/resultActivity")
                                                .withString("resultSportJson", string)
                                                .withString(
                                                    "projectSportJson",
                                                    mView.getMovementInfoListJson()
                                                ).navigation()
                                            view.obtainActivity().finish()
                                            return
                                        }
                                    }
                                    if (message != null && !message.isBlank()) {
                                        ToastUtils.show(message)
                                    }
                                }

                                // On failure the dialog is closed and the screen finishes; the
                                // record is not retried here.
                                override fun onError(e: Throwable) {
                                    super.onError(e)

                                    mView.onDialogADismiss()
                                    mView.obtainActivity().finish()
                                }

                                override fun onComplete() {
                                    super.onComplete()

                                    mView.onDialogADismiss()
                                }
                            })
                    } else {

                        // Guest path: a missing stored total and a null exerciseTime both count as
                        // 0, e.g. a stored 120 plus an exerciseTime of 30 stores 150, then the
                        // screen finishes.
                        val yuKe_movement_time =
                            SharedPreferencesBox.touch()
                                .take(SharedPreferencesDelegate.DataName.YOU_KE_MOVEMENT_TIME) as Long?
                        SharedPreferencesBox.touch().put(
                            SharedPreferencesDelegate.DataName.YOU_KE_MOVEMENT_TIME,
                            (yuKe_movement_time ?: 0L) + (ap.exerciseRecordParam.exerciseTime ?: 0)
                        )
                        mView.obtainActivity().finish()
                    }
                }
            }
        }
    }

    fun getComponentsItem(): ComponentsItem
        = model.getComponentsItem()
    fun getComponentsSize(): Int
        = model.getComponentsSize()

    /**
     * Guests return at once; for a logged-in user the exerciser ID is sent and the response gets
     * only the base observer handling.
     */
    fun onReportedMotionStatus() {
        if (model.getLoginState() != true) {
            return
        }

        RetrofitManager.getInstance(true).commonService.getReportExerciseStates(model.getExerciserID())
            .compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onNext(responseBody: ResponseBody) {
                    super.onNext(responseBody)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * The activity is finished only when isExit is true and the request completes; an error or a
     * guest user leaves it open even with isExit true.
     */
    fun onReportedEndMotionStatus(isExit: Boolean) {
        if (model.getLoginState() != true) {
            return
        }
        RetrofitManager.getInstance(true).commonService.getRemoveExerciseStatess(model.getExerciserID())
            .compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onNext(responseBody: ResponseBody) {
                    super.onNext(responseBody)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }

                override fun onComplete() {
                    super.onComplete()

                    if (isExit)
                        mView.obtainActivity().finish()
                }
            })
    }


    /*
    **模型下载文件
    **
    **/
    fun xiazaipeizhiflie(code: String?, projectUrl: String?) {
        // A null or blank project URL returns without telling the view anything.
        if (projectUrl == null || projectUrl.isBlank()) {
            return
        }
        // code is asserted non-null here, so a null code with a usable URL throws.
        db = model.queryConfigurationFile(code!!, projectUrl)
        // Cache miss: a new record gets the code and URL, the files directory path (ending in "/")
        // is built on a background thread, and the download URL is requested.
        if (db == null) {
            db = ConfigurationFileDB()
            doAsync {
                val filesDir = mView.obtainActivity().filesDir
                val localUri = filesDir.toString() + "/"
                db?.configurationFileCode = code
                db?.configurationFileUrl = projectUrl
                getDownloadUrl(code, projectUrl, localUri)
            }
        } else {
            // Cache hit: the stored content goes straight to the view and must be non-null.
            mView.onDownloadSuccess(db?.configurationFile!!)
        }

    }

    /**
     * mkdirs creates the whole missing directory chain; an existing path is left alone.
     */
    private fun createFile(FileUrl: String) {
        val file = File(FileUrl)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    private fun getDownloadUrl(code: String, projectUrl: String, localUri: String) {
        // Uses getInstance(false), unlike the status and upload calls, which pass true.
        RetrofitManager.getInstance(false).commonService.getdownloadUrl(code)
            .compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBody: ResponseBody) {
                    // Only an IOException from reading the body is caught; a JSON parse error is
                    // not.
                    try {
                        val jsonObject = JSONObject.parseObject(responseBody.string())
                        val code = jsonObject.getString("code")
                        // Only code "0" continues, using data as the download URL; any other code
                        // ends the flow with no callback to the view.
                        if ("0" == code) {
                            val downloadUrl = jsonObject.getString("data")
                            L.e("yul")
                            // localUri is passed for both the save root and the directory root.
                            onDownloadJsonFile(
                                projectUrl,
                                downloadUrl, localUri,
                                localUri
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * 下载单个文件
     */
    private fun onDownloadJsonFile(
        headUrl: String,
        downloadUrl: String,
        fileUrl: String,
        loceUri: String
    ) {
        // The project URL must have at least three "/"-separated parts: for "a/b/c/d.json" the
        // directory localUri + "a/b/c" is created and the file is saved as localUri +
        // "a/b/c/d.json".
        val split = headUrl.split("/")
        createFile(loceUri + split[0] + "/" + split[1] + "/" + split[2])
        val download = File(fileUrl + headUrl)
        RetrofitManager.downLoad(object : BaseFileDownloadSubscriber(download) {
            // The view receives what readLocalJson returns for the saved path, while db stores
            // getFileContent of the same file; both db and the read result must be non-null here.
            override fun onSuccess(file: File) {
                val code = ObtainAiJson.readLocalJson(
                    mView.obtainActivity() as Context?,
                    fileUrl + headUrl
                )
                //解析
                val fileContent = ObtainAiJson.getFileContent(file)
                db?.configurationFile = fileContent
                model.insertConfigurationFileDB(db!!)
                mView.onDownloadSuccess(code!!)
            }

            // A failed download is logged and passed to the base subscriber; the view is not
            // notified.
            override fun onFail(errorMsg: String) {
                L.e("" + errorMsg)
                super.onFail(errorMsg)
            }
        }, downloadUrl)
    }
}
