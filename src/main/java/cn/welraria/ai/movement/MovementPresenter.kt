/*
 * Runs one exercise session on behalf of the view. Most methods pass straight through to the
 * model. onFeel reads the stored session, item, item-log and pause rows on a background thread and
 * builds an UploadRecordParam from them. On the UI thread it then either adds the session time to
 * a guest total in preferences or calls uploadData, which posts the record and, on a response,
 * clears local data and opens the result screen. xiazaipeizhiflie gets a configuration file from
 * the database, from a bundled asset, or by calling getDownloadUrl and then onDownloadJsonFile,
 * and the db field carries the record across those asynchronous steps.
 */
package cn.welraria.ai.movement

import android.app.Activity
import cn.welraria.ai.util.AiUtil
import cn.welraria.ai.util.ObtainAiJson
import cn.welraria.ai.util.Util
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.Movement
import cn.welraria.common.DB.NewMovement.MovementImgUrl
import cn.welraria.common.DB.NewMovement.MovementInfo
import cn.welraria.common.DB.NewMovement.MovementItem
import cn.welraria.common.DB.NewMovement.MovementItemLog
import cn.welraria.common.DB.NewMovement.MovementPause
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.BaseFileDownloadSubscriber
import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.network.Api
import cn.welraria.common.network.RetrofitManager
import cn.welraria.common.result.bean.param.ActionsParam
import cn.welraria.common.result.bean.param.ExerciseQuakityDatail
import cn.welraria.common.result.bean.param.ExerciseRecordParam
import cn.welraria.common.result.bean.param.FieldInfo
import cn.welraria.common.result.bean.param.PauseDetail
import cn.welraria.common.result.bean.param.SectionsParam
import cn.welraria.common.result.bean.param.UploadRecordParam
import cn.welraria.common.util.L
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Presenter that receives both the view and the model; the view is reached both as view and as
 * mView to get the hosting activity.
 */
class MovementPresenter(var view: MovementContract.View, var model: MovementContract.Model) : BaseMvpPresenter<MovementContract.View, MovementContract.Model>(view, model) {
    /**
     * Configuration-file record being resolved. xiazaipeizhiflie sets it and onDownloadJsonFile's
     * success callback writes into it later, so a second call made before a download finishes
     * replaces the record that callback fills and saves.
     */
    var db: ConfigurationFileDB? = null
    /**
     * The model must be initialised with an activity before the query and persistence methods
     * below are used.
     */
    fun initDB(activity: Activity) {
        model.initDB(activity)
    }

    fun initData(exerciseTypeEnum: String, gymnasticsPlanId: String) {
        model.initData(exerciseTypeEnum, gymnasticsPlanId)
    }


    fun obtainMovementInfo(): MovementInfo? {
        return model.obtainMovementInfo()
    }

    /**
     * 获取 运动数据
     */
    fun obtainMovmentDataList(): List<ComponentsItem> {
        return model.obtainMovmentDataList()
    }

    /**
     * 获取运动者
     */
    fun obtainExerciserInfo(): ExerciserInfo {
        return model.obtainAtExerciser()
    }

    /**
     *
     * @return 运动者登陆状态
     */
    fun obtainLoginState(): Boolean {
        return model.obtainLoginState()
    }

    fun obtainProjectPosition(): Int {
        return model.obtainProjectPosition()
    }

    fun obtainCreateProjectTime(): Long {
        return model.obtainCreateProjectTime()
    }

    /**
     * 初始化数据
     */
    fun createMovement() {
        model.createMovement()
    }

    /**
     * 获取当前的movement
     */
    fun obtoinMovement(): Movement {
        return model.obtoinMovement()
    }

    /**
     * 更新movement 的结束时间 和状态
     */
    fun upDataMovementEndTimeAndMoevmentState() {
        model.upDataMovementEndTimeAndMoevmentState()
    }

    fun upDataMovementEstimate(feel: String) {
        model.upDataMovementEstimate(feel)
    }

    /**
     * 更新movement 的上传状态
     */
    fun upDataMovementUploadState(state: Int) {
        model.upDataMovementUploadState(state)
    }

    /**
     * 持久MovementItem 数据
     */
    fun createMovementItem(m: MovementItem) {
        model.createMovementItem(m)
    }

    /**
     * 持久MovementItemLog 数据
     */
    fun createMovementItemLog(m: MovementItemLog) {
        model.createMovementItemLog(m)
    }

    /**
     * 持久MovementPause 数据
     */
    fun createMovementPause(m: MovementPause) {
        model.createMovementPause(m)
    }

    /**
     * 初始化 自由训练数据
     */
    fun initCreateItemData(m: MovementItem, po: Int) {
        model.initCreateItemData(m, po)
    }

    /**
     * 排重
     */
    fun delNoNeedMovementData() {
        model.delNoNeedMovementData()
    }

    /**
     * 包装 上传数据
     */

    fun onFeel(f: String) {
        // The upload record is built on a background thread because the model's stores are queried
        // many times. Only the finished parameter reaches the uiThread block at the end.
        doAsync {
            val uploadParam = UploadRecordParam()
            uploadParam.id = model.obtainAtExerciser().id
            //当前第几天
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            L.e("" + calendar.get(Calendar.DAY_OF_YEAR))
            uploadParam.day = calendar.get(Calendar.DAY_OF_YEAR)
            //子项信息
            val exerciseRecordParam = ExerciseRecordParam()
            val sectionsParams = mutableListOf<SectionsParam>()
            //各个动作用时相加 总运动时间
            var exerciseTime = 0
            //项目编码
            val projectUs = mutableListOf<String>()
            // Start and end times fall back to the current time in milliseconds when the stored
            // session has no createTime or stopTime.
            exerciseRecordParam.startTime = model.obtoinMovement().createTime
                    ?: System.currentTimeMillis()
            exerciseRecordParam.endTime = model.obtoinMovement().stopTime
                    ?: System.currentTimeMillis()
            val targetDay = model.obtainMovementInfo()?.targetDay
            if (targetDay != null) {
                exerciseRecordParam.targetDate = targetDay.toLong()
            }
            exerciseRecordParam.exerciseTypeEnum = model.obtoinMovement().exerciseTypeEnum
            // Plan fields are copied only when a planId exists, and each nested field only when it
            // is non-null, so absent values keep the parameter's defaults.
            val planId = model.obtainMovementInfo().planId
            if (planId != null) {
                exerciseRecordParam.planId = planId
                val planName = model.obtainMovementInfo().planName
                if (planName != null) {
                    exerciseRecordParam.planName = planName
                }
                val exerciserSelectedPlanRecordId = model.obtainMovementInfo().exerciserSelectedPlanRecordId
                if (exerciserSelectedPlanRecordId != null) {
                    exerciseRecordParam.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId
                }
                val dayOfplanName = model.obtainMovementInfo().dayOfplanName
                if (dayOfplanName != null) {
                    exerciseRecordParam.dayOfplanName = dayOfplanName
                }
            }
            //感受
            exerciseRecordParam.feedBack = AiUtil.obtianFeedBackToEnum(f)

            // Each stored item, in the order the model returns it, becomes exactly one section.
            val movementItemes = model.queryMovementItemAll()
            var movementItem: MovementItem

            // Overwritten for every EXERCISE item, so after the loop it holds the score of the
            // last exercise item, or 0.0 when there is none. It is passed to uploadData as
            // ExScore.
            var currentProjectPraise = 0.0//最后一个项目得分
            for (item in movementItemes) {
                movementItem = item
                val sectionsParam = SectionsParam()

                sectionsParam.startTime = movementItem.startTime
                sectionsParam.endTime = movementItem.stopTime
                // Duration in whole seconds by integer division: start 10000 and stop 75500 give
                // 65. A negative result falls back to keepTimeTotal for TIME projects and to
                // countTotal otherwise, and the value chosen is added to exerciseTime either way.
                var time = ((movementItem.stopTime
                        - movementItem.startTime) / 1000).toInt()
                if (time < 0) {
                    time = when (movementItem.projectType) {
                        "TIME" -> movementItem.keepTimeTotal.toInt()
                        else -> movementItem.countTotal.toInt()
                    }

                }
                exerciseTime += time
                // createProjectType 0 marks an exercise section that collects codes, actions,
                // scores and pauses. Any other value becomes a REST section carrying only its
                // start and end times.
                when (movementItem.createProjectType) {
                    0 -> {
                        val exerciseQuakityDatail = ExerciseQuakityDatail()
                        val actions = mutableListOf<ActionsParam>()
                        val pauseDetails = mutableListOf<PauseDetail>()
                        sectionsParam.type = "EXERCISE"
                        projectUs.add(movementItem.projectCode)
                        //图片数据库操作
                        val movementImgUrl = MovementImgUrl()
                        movementImgUrl.createTime = System.currentTimeMillis()
                        movementImgUrl.imgName = movementItem.projectName
                        movementImgUrl.imgUrl = movementItem.projectImgUri
                        model.insterProjectUri(movementImgUrl)
                        // The time field carries keepTimeTotal only for TIME projects and 0 for
                        // others. A null count is reported as 1.
                        sectionsParam.time = if (movementItem.projectType == "TIME") movementItem.keepTimeTotal.toInt() else 0
                        sectionsParam.count = movementItem.count?.toInt() ?: 1
                        sectionsParam.project = movementItem.projectName
                        var good = 0//一般
                        var perfect = 0//很好
                        // Logs are looked up by the item's start time, which links them to this
                        // item. An actionScore of 2 counts as perfect and 1 as good; any other
                        // score is counted in neither but is still sent as an action.
                        val moveMentItemLoges = model.queryMovementItemLogAll(movementItem.startTime)
                        if (moveMentItemLoges != null && moveMentItemLoges.isNotEmpty()) {
                            for (movementItemLog in moveMentItemLoges) {
                                when (movementItemLog.actionScore) {
                                    2 -> perfect += 1
                                    1 -> good += 1
                                }
                                val actionsParam = ActionsParam()
                                actionsParam.qualityScore = movementItemLog.qualityScore
                                actionsParam.startTime = movementItemLog.startTime
                                actionsParam.endTime = movementItemLog.stopTime
                                actions.add(actionsParam)
                            }
                            // The good and perfect counts are set only when logs exist; otherwise
                            // the quality detail keeps its defaults.
                            exerciseQuakityDatail.good = good
                            exerciseQuakityDatail.perfect = perfect
                        }
                        // A missing or zero project score is reported as 50.0: 0f gives 50.0, and
                        // 87.5f gives 87.5.
                        sectionsParam.qualityScore = when {
                            movementItem.projectScore == null -> 50.0
                            movementItem.projectScore == 0f -> 50.0
                            else -> movementItem.projectScore.toDouble()
                        }
                        currentProjectPraise = sectionsParam.qualityScore
                        sectionsParam.actions = actions
                        sectionsParam.exerciseQuakityDatail = exerciseQuakityDatail
                        // Pauses are matched by the same start time, and pauseDetail is assigned
                        // only when at least one pause exists.
                        val pauseMovementItemes = model.queryMovementPauseAll(movementItem.startTime)
                        if (pauseMovementItemes != null && pauseMovementItemes.size > 0) {
                            for (p in pauseMovementItemes) {
                                pauseDetails.add(PauseDetail(p.startTime, p.stopTime))
                            }
                            sectionsParam.pauseDetail = pauseDetails
                        }
                    }
                    else -> {
                        sectionsParam.type = "REST"
                    }
                }
                sectionsParams.add(sectionsParam)
            }
            exerciseRecordParam.projects = projectUs
            exerciseRecordParam.sections = sectionsParams
            exerciseRecordParam.exerciseTime = exerciseTime
            uploadParam.exerciseRecordParam = exerciseRecordParam
            // Region fields are built only for STUDENT exercisers. The list always starts with the
            // national entry at level 1, so inside that branch the later size check always passes
            // and fields is always set.
            val list = mutableListOf<FieldInfo>()
            var code: String? = null
            if ("STUDENT" == model.obtainAtExerciser()?.exerciserType) {
                list.add(FieldInfo("000000", "", "全国", 1))

                // The domain entry (level 6) is added only when both the domain id and name are
                // non-null. The organization entry (level 5) follows the same rule.
                val organizationDomainId = model.obtainAtExerciser()
                if (organizationDomainId != null) {
                    if (organizationDomainId.organizationDomainId != null) {
                        val organizationDomainName = model.obtainAtExerciser()?.organizationDomainName
                        if (organizationDomainName != null) {
                            list.add(FieldInfo(model.obtainAtExerciser()?.organizationDomainId, organizationDomainName, "fieldNumber0", 6))
                        }
                    }
                }
                val organizationId = model.obtainAtExerciser()
                if (organizationId != null) {
                    if (organizationId.organizationId != null) {
                        val organizationName = model.obtainAtExerciser()?.organizationName
                        if (organizationName != null) {
                            code = model.obtainAtExerciser()?.organizationId
                            list.add(FieldInfo(code, organizationName, "fieldNumber1", 5))
                        }
                    }
                }
                // Province, city and region names are looked up in nested JSON from Util.getJson.
                // The province key is the first two characters of provinceCode, the city key is
                // the first four characters of relegationCityCode inside the province's children,
                // and the full regionCode is looked up inside the city's children.
                val provinceCode = model.obtainAtExerciser()?.extractData
                if (provinceCode != null) {
                    if (provinceCode.provinceCode != null) {
                        // The province code must have at least two characters, or subSequence
                        // throws. For example, code 123456 looks up key 12, and a city code 123400
                        // then looks up 1234 under it.
                        val jsonTxtP = Util.getJsonTxt(Util.getJson(mView.obtainActivity()), provinceCode.provinceCode.subSequence(0, 2).toString())
                        val jsonValueP = Util.getJsonValue(jsonTxtP, "name")
                        list.add(FieldInfo(provinceCode.provinceCode, jsonValueP, "fieldNumber4", 2))

                        val extractData = model.obtainAtExerciser()?.extractData
                        if (extractData != null) {
                            if (extractData.relegationCityCode != null) {
                                // The city entry (level 3) is added only after a province entry
                                // (level 2) exists, and the region entry (level 4) only after a
                                // city entry, so each deeper level depends on the one above it.
                                val jsonValueC = Util.getJsonTxt(Util.getJsonValue(jsonTxtP, "children"), extractData.relegationCityCode.subSequence(0, 4).toString())
                                val name = Util.getJsonValue(jsonValueC, "name")
                                list.add(FieldInfo(extractData.relegationCityCode, name, "fieldNumber3", 3))

                                val extractData1 = model.obtainAtExerciser()?.extractData
                                if (extractData1 != null) {
                                    if (extractData1.regionCode != null) {
                                        val child = Util.getJsonValue(jsonValueC, "children")
                                        val jsonTxtR = Util.getJsonTxt(child, extractData1.regionCode)
                                        list.add(FieldInfo(extractData1.regionCode, Util.getJsonValue(jsonTxtR, "name"), "fieldNumber2", 4))


                                    }
                                }
                            }
                        }
                    }
                }
                if (list.size > 0) {
                    uploadParam.fields = list
                }
            }

            // Gender is copied only when the exerciser has one.
            val gender = model.obtainAtExerciser().gender
            if (gender != null) {
                uploadParam.gender = gender
            }


            // Guests (not logged in) get no upload. Their accumulated time is read from
            // preferences (missing means 0), this session's exerciseTime is added, and the sum is
            // stored as a Long before the activity closes. For example, a stored 120 plus 65 saves
            // 185.
            uiThread {
                L.e(Gson().toJson(uploadParam))
                if (!model.obtainLoginState()) {
                    val time = (SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.YOU_KE_MOVEMENT_TIME) as Number?)?.toInt()
                            ?: 0
                    SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.YOU_KE_MOVEMENT_TIME, (time + uploadParam.exerciseRecordParam.exerciseTime).toLong())
                    mView.obtainActivity().finish()
                } else {
                    // Logged-in users upload. A missing title tip becomes an empty string, and a
                    // missing target becomes -1.
                    uploadData(uploadParam, model.obtainMovementInfo().movementTitle, model.obtainMovementInfo().movementTitleTip
                            ?: "", model.obtainMovementInfo().movementType, currentProjectPraise, model.obtoinMovement().target ?: -1)
                }
            }


        }

    }

    /**
     *上传数据
     */

    fun uploadData(param: UploadRecordParam, title: String, titleTip: String, ExerciseType: Int?, ExScore: Double, target: Int) {

        // Serialises the record and posts it to the upload path. An error closes the activity and
        // leaves local rows in place. A response body is read once into a string, all local
        // session data is deleted, and the result route opens with the score, raw JSON, titles,
        // type (null becomes 0) and target before the activity finishes.
        L.e(Gson().toJson(param))
        val getInstance = RetrofitManager.getInstance(true)
        getInstance.commonService.postByFullPath("sports-core/record/exerciser/uploadRecord", AiUtil.createRequestBody(param))
                .compose(Api.sTransformer)
                .subscribe(object : BaseObserver<ResponseBody>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.obtainActivity().finish()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        super.onNext(responseBody)
                        val resultSportJson = responseBody.string()
                        L.e("" + resultSportJson)
                        // Local data is deleted only in onNext, after a body has arrived, so the
                        // error path never removes the stored session.
                        model.delAllData()
                        ARouter.getInstance()
                                .build("/common/resultActivity")
                                .withDouble("Project_Score_all", ExScore)
                                .withString("resultSportJson", resultSportJson)
                                .withString("Project_title_tip", titleTip)
                                .withString("Project_title", title)
                                .withInt("Project_type", ExerciseType ?: 0).withInt("target", target).navigation()

                        view.obtainActivity().finish()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }
                })
    }

    /**
     * 上报运动状态
     */
    fun onReportedMotionStatus() {
        // Sends the exerciser's id to the server. Every callback only calls its base
        // implementation, so the response content is ignored here.
        val getInstance = RetrofitManager.getInstance(true)
        getInstance.commonService.getReportExerciseStates(model.obtainAtExerciser().id)
                .compose(Api.sTransformer)
                .subscribe(object : BaseObserver<ResponseBody>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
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
     * 下载 配置 文件
     */
    fun xiazaipeizhiflie(code: String?, projectUrl: String?) {
        // With a null or blank URL the method returns early and the view never receives
        // onDownloadSuccess.
        if (projectUrl == null || projectUrl.isBlank()) {
            return
        }
        // A cached record is looked up by code and URL. code is asserted non-null here, so callers
        // must supply it whenever the URL is not blank.
        db = model.queryConfigurationFile(code!!, projectUrl)
        if (db == null) {
            db = ConfigurationFileDB()
            //如果是 深蹲 不走配置 文件
            if ("DeepSquat" == code) {
                val temp = ObtainAiJson.getJson(mView.obtainActivity().assets, "model/" + "squat-cipher" + ".json")
                db?.configurationFile = temp
                db?.configurationFileCode = code
                db?.configurationFileUrl = projectUrl
                db?.configurationFileId = Date().time
                model.insertConfigurationFileDB(db!!)
                mView.onDownloadSuccess(temp)
            } else {
                // Other codes start the download chain in the background. The record gets its code
                // and URL now, and its content only after the file arrives.
                doAsync {
                    val localUri = mView.obtainActivity().filesDir.toString() + "/"
                    db?.configurationFileCode = code
                    db?.configurationFileUrl = projectUrl
                    getDownloadUrl(code, projectUrl, localUri)

                }
            }
        } else {
            // A cached record's stored content is passed on directly, which requires its
            // configurationFile to be non-null.
            mView.onDownloadSuccess(db?.configurationFile!!)
        }
    }


    /**
     * 创建文件夹
     */
    private fun createFile(fileUrl: String) {
        // mkdirs also creates any missing parent directories; an existing path is left as it is.
        val file = File(fileUrl)
        if (!file.exists()) {
            file.mkdirs()
        }
    }


    /**
     * 根据Code 获取 下载路径
     */
    private fun getDownloadUrl(code: String, projectUrl: String, localUri: String) {
        // Asks the server for a download URL by code. Only when the response's code field equals
        // "0" is data used as the URL. The local target path is localUri plus projectUrl, so the
        // file mirrors the URL's relative path under filesDir.
        val getInstance = RetrofitManager.getInstance(false)
        getInstance.commonService.getdownloadUrl(code)
                .compose(Api.sTransformer)
                .subscribe(object : BaseObserver<ResponseBody>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBody) {
                        try {
                            val jsonObject = JSONObject.parseObject(response.string())
                            if ("0" == jsonObject.getString("code")) {
                                val downloadUrl = jsonObject.getString("data")
                                L.e("yul")
                                onDownloadJsonFile(projectUrl, downloadUrl, localUri + projectUrl, localUri)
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
     * 下载配置文件 并存入数据库
     */
    private fun onDownloadJsonFile(headUrl: String, downloadUrl: String, fileUrl: String, loceUri: String) {
        // The first three "/"-separated segments of headUrl form the directory to create, so
        // headUrl needs at least three segments. For example, a/b/c/d.json creates filesDir/a/b/c,
        // and the file is written to filesDir/a/b/c/d.json.
        val list = headUrl.split("/")

        createFile(loceUri + list[0] + "/" + list[1] + "/" + list[2])
        val fi = File(fileUrl)

        RetrofitManager.downLoad(object : BaseFileDownloadSubscriber(fi) {
            // The downloaded file is read twice. readLocalJson through the activity supplies the
            // value sent to the view, and getFileContent supplies the content saved in the db
            // record, which must still be set at this point.
            override fun onSuccess(file: File) {
                val localAkJson = ObtainAiJson.readLocalJson(mView.obtainActivity(), fileUrl)
                val getFileContent = ObtainAiJson.getFileContent(file)
                db?.configurationFile = getFileContent
                model.insertConfigurationFileDB(db!!)
                mView.onDownloadSuccess(localAkJson)
            }

            // On failure nothing is inserted, so a later call finds no cached record and starts
            // the download again.
            override fun onFail(msg: String) {
                L.e("" + msg)
                super.onFail(msg)
            }
        }, downloadUrl)
    }
}
