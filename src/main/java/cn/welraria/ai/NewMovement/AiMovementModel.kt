/*
 * Tracks one AI-guided workout session and builds the record that gets uploaded. initData parses
 * the component list and session info from JSON, reads login state and the exerciser from shared
 * preferences, and resumes from a saved plan record when one exists. Each section is opened by
 * createSectionsParam, filled through setQuakityDatail, setActionsParam and setPauseDetail, then
 * closed by endSectionsParam, which computes calories and appends it to sParam.
 * getToExerciseRecordParam folds sParam into eParam for saveData and getDataJson. eParam must be
 * set by a resumed record or by initExerciseRecordParam before any section is closed or saved.
 */
package cn.welraria.ai.NewMovement

import android.app.Activity
import android.content.Context
import cn.welraria.ai.util.Util
import cn.welraria.common.BaseApplincation
import cn.welraria.common.DB.NewMovement.ActionAudioDB
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.DB.NewMovement.MovementInfo
import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil
import cn.welraria.common.DB.NewMovement.SportInterruptDB
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.AppLoginState
import cn.welraria.common.base.BaseModel
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.result.bean.param.ActionsParam
import cn.welraria.common.result.bean.param.ExerciseQuakityDatail
import cn.welraria.common.result.bean.param.ExerciseRecordParam
import cn.welraria.common.result.bean.param.FieldInfo
import cn.welraria.common.result.bean.param.PauseDetail
import cn.welraria.common.result.bean.param.SectionsParam
import cn.welraria.common.result.bean.param.UploadRecordParam
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.doAsync

class AiMovementModel : BaseModel(), AiMovementContract.Model {

    /**
     * MET multiplier used by both calorie formulas in endSectionsParam.
     */
    private var movementMet:Long=0
    /**
     * Divisor of a section's active seconds in the count-based calorie formula; when it is 0 that
     * formula is skipped and the section gets 0 calories.
     */
    private var actionKeepTime = 0
    /**
     * Written by setCalorie and setCalorie1; the uploaded calorie total is summed from the
     * sections instead.
     */
    private var calorie: Int=0
    private var calorieModel: Int=0
    /**
     * True when initData found saved plan record JSON; initExerciseRecordParam then keeps the
     * resumed eParam.
     */
    var isRecord = false
    /**
     * Set when the resumed record already holds one EXERCISE section per component in mData.
     */
    var isend = false
    var sprotTimeAll: Long=0
    /**
     * Active milliseconds summed by getToExerciseRecordParam; saveData stores it in seconds.
     */
    var exerciseTime: Int = 0
    /**
     * Sum of EXERCISE section scores, later divided by mData.size.
     */
    var itemQualityScore: Double = 0.0
    /**
     * Counters of the open section; createSectionsParam and onJumpProject replace this object each
     * time.
     */
    var exerciseQuakityDatail: ExerciseQuakityDatail? = null
    var sectionsParam: SectionsParam? = null
    private val projects: MutableList<String> = ArrayList()
    /**
     * Closed sections in order; on resume it is the saved record's list, so new sections are
     * appended after the saved ones.
     */
    private var sParam: MutableList<SectionsParam> = ArrayList()
    /**
     * Per-section buffers, replaced with fresh lists whenever a section opens; pauses are copied
     * into the section when it closes.
     */
    private var aParam: MutableList<ActionsParam> = ArrayList()
    private var pParam: MutableList<PauseDetail> = ArrayList()
    /**
     * Set either from saved JSON in initData or by initExerciseRecordParam; reading it before
     * either throws UninitializedPropertyAccessException.
     */
    private lateinit var eParam: ExerciseRecordParam
    /**
     * Project whose audio clips the get*Audios methods look up; getmComoinentsItem keeps it in
     * step with the current item.
     */
    var projectCode = ""
    lateinit var hisDb: SportInterruotDbUtil
    private var isLogin: Boolean = false
    private lateinit var uParam: UploadRecordParam
    /**
     * True only when planId is non-null and non-empty; it gates the interruption snapshots and
     * delDBPlan.
     */
    private var isPlan: Boolean = false
    /**
     * Index into mData; on resume it starts at the number of saved EXERCISE sections.
     */
    var itemPosition = 0
    private lateinit var movementInfo: MovementInfo
    var help: MovementHelperUtil? = null
    private lateinit var fieldinf: MutableList<FieldInfo>
    var mInfoJson: String = ""
    var sportDataJson: String? = ""
    var mJson: String = ""
    private var exerciserInfo: ExerciserInfo? = null

    /**
     * "TIME" selects the time-based calorie formula; any other value uses the count-based one.
     */
    private var movementProjectType = ""
    private var movementActionKeepTime: Long = 1
    /**
     * Fallback weight used when the exerciser has no weight or a weight of 0.
     */
    private var movementWeight = 50.0
    override fun setMovementProjectType(movementProjectType: String) {
        this.movementProjectType = movementProjectType

    }

    override fun MovementActionKeepTime(): Long {
        return movementActionKeepTime
    }

    override fun setMovementMet(met: Long) {
        movementMet = met
    }

    override fun setCalorieModel1(calorieModel1: Long) {

    }

    override fun setActionKeepTime(met: Int) {
        actionKeepTime = met
    }

    override fun setProjectCodeString(code: String) {
        projectCode = code
    }


    /**
     * Created on the first initData and reused by delDBPlan to clear the saved record.
     */
    var sp: SharedPreferencesBox? = null

    /**
     * 初始化数据
     */
    override fun initData(mActivity: Activity, mInfoJson: String, mJson: String, help: MovementHelperUtil) {
        this.help = help
        this.mInfoJson = mInfoJson
        this.mJson = mJson
        // A new interruption helper is created on every init; delDBPlan and the plan snapshots use
        // it.
        hisDb = SportInterruotDbUtil(mActivity)
        // An empty info string gives a default MovementInfo, so isPlan is true only if that
        // default carries a planId.
        this.movementInfo = if ("" == mInfoJson) {
            MovementInfo()
        } else {
            Gson().fromJson(mInfoJson, MovementInfo::class.java)
        }
        // Gson cannot see generic arguments from a Class, so the anonymous TypeToken captures
        // List<ComponentsItem>.
        val type = object : TypeToken<List<ComponentsItem>>() {

        }.type
        mData = Gson().fromJson(mJson, type)
        uParam = UploadRecordParam()
        if (sp == null)
            sp = SharedPreferencesBox.touch()
        // Logged in only when the stored state equals LOGIN_SUCCESS; a missing value counts as
        // logged out.
        isLogin = sp?.take<Int>(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS
        fieldinf = ArrayList()

        isPlan = movementInfo.planId != null && movementInfo.planId != ""
        // The exerciser and the saved plan JSON are read only when logged in; otherwise
        // exerciserInfo stays null and sportDataJson is not read here.
        if (isLogin) {
            exerciserInfo = SharedPreferencesBox.touch().take<ExerciserInfo>(SharedPreferencesDelegate.DataName.CURRENTEXERCISER)
            sportDataJson = SharedPreferencesBox.touch().take<String>(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON)
            // A stored weight of 0 becomes 50.0 and 62 becomes 62.0; a null weight leaves the
            // current value.
            exerciserInfo?.weight?.let { weight ->
                movementWeight = weight.toDouble().let { w ->
                    if (w == 0.toDouble()) {
                        50.0
                    } else {
                        w
                    }
                }
            }
        }

        isRecord = sportDataJson != null && sportDataJson != ""
        itemPosition = 0
        if (isRecord) {
            eParam = Gson().fromJson(sportDataJson, ExerciseRecordParam::class.java)
            sParam = eParam.sections
            // Counts the finished EXERCISE sections to pick the resume point. For example,
            // EXERCISE, REST, EXERCISE gives 2, so the session restarts at the third component.
            for (s in sParam) {
                if (s.type == "EXERCISE") {
                    itemPosition++
                }
            }
            // With 2 components and 2 saved exercise sections the session is already complete.
            if (itemPosition == mData.size)
                isend = true
        }
    }

    override fun getExerciserInfoModle(): ExerciserInfo {
        // Throws NullPointerException when no exerciser was loaded, which is always the case after
        // a logged-out initData.
        return exerciserInfo!!
    }


    /**
     * 获取登录信息
     */
    override fun getIsLogin(): Boolean {
        return isLogin
    }

    override fun getMPosition(): Int {
        return itemPosition
    }


    /**
     * Advances but clamps to the last index; with 3 items, calling it at index 2 keeps 2.
     */
    override fun setMPosition() {
        itemPosition++
        if (itemPosition > mData.size - 1) {
            itemPosition = mData.size - 1
        }
    }

    override fun getmListSize(): Int {
        return mData.size
    }

    /**
     * Filled by initData; every position-based method indexes into it.
     */
    lateinit var mData: List<ComponentsItem>
    override fun getMListData(): List<ComponentsItem> {
            return mData
    }

    override fun saveData(): UploadRecordParam {
        // Refreshes eParam totals and sections before they are attached to uParam.
        getToExerciseRecordParam()
        // The id is empty when logged out; when logged in it can still be null if no exerciser was
        // stored.
        uParam.id = if (isLogin) exerciserInfo?.id else ""
        val calDay = Calendar.getInstance()
        calDay.time = Date()//当前时间
        // Day of the year for the current local date, for example 32 on the first of February.
        uParam.day = calDay.get(Calendar.DAY_OF_YEAR)//当前是第几天

        // Integer division truncates; 95 500 ms becomes 95 s.
        eParam.exerciseTime = exerciseTime / 1000

        //上传的运动字段
        fieldinf.clear()
        // Region fields are built only for logged-in STUDENT exercisers; gender and gradeNumber
        // below are copied for any exerciser.
        exerciserInfo?.let {
            if (isLogin) {
                it.exerciserType?.let { type ->
                    when (type) {
                        "STUDENT" -> {
                            // The fixed top-level entry with level 1 always goes first.
                            val fieldInfo0 = FieldInfo("000000", "", "全国", 1)
                            fieldinf.add(fieldInfo0)

                            // 组织所属域
                            if (exerciserInfo?.organizationDomainId != null&&exerciserInfo?.organizationDomainName != null) {
                                // Level 6 entry, added only when both the domain id and name
                                // exist.
                                val fieldInfo6 = FieldInfo(exerciserInfo?.organizationDomainId,"fieldNumber0",exerciserInfo?.organizationDomainName, 6)
                                fieldinf.add(fieldInfo6)
                            }
                            // 学校
                            if (exerciserInfo?.organizationId != null&&exerciserInfo?.organizationName != null) {
                                // Level 5 entry, added only when both the organization id and name
                                // exist.
                                val fieldInfo5 = FieldInfo(exerciserInfo?.organizationId,"fieldNumber1" ,exerciserInfo?.organizationName, 5)
                                fieldinf.add(fieldInfo5)
                            }

                            //行政地理区域代码
                            exerciserInfo?.extractData?.let { extractData ->
                                /**
                                 * 根据优先级添加对应区域
                                 */
                                if ( exerciserInfo?.extractData?.regionCode != null && (exerciserInfo?.extractData?.regionCode != "0") &&exerciserInfo?.extractData?.regionCode?.length ?: 0 > 5) {
                                    // regionCode is preferred when it is non-null, not "0" and
                                    // longer than 5 characters. Its first 2 characters key the
                                    // province, its first 4 the city, and the whole code the
                                    // district, all looked up in the bundled region JSON. For
                                    // example, "123456" gives "12", "1234" and "123456".
                                    extractData.regionCode?.let { regionCode ->
                                        var value = Util.getJsonTxt(Util.getJson(BaseApplincation.getInstance() as Context), regionCode.subSequence(0, 2).toString())
                                        // 省
                                        var name = Util.getJsonValue(value, "name")
                                        var f2 = FieldInfo(regionCode.subSequence(0, 2).toString(),"fieldNumber4" ,name, 2)
                                        fieldinf.add(f2)
                                        // 市
                                        var value1 = Util.getJsonValue(value, "children")
                                        var name1 = Util.getJsonTxt(value1, regionCode.subSequence(0, 4).toString())
                                        // City (level 3) and district (level 4) are added only
                                        // when the city lookup returns text; the district also
                                        // needs its own lookup to succeed.
                                        if (name1 != "" && name1 != null) {
                                            // 市名
                                            val cityName = Util.getJsonValue(name1, "name")
                                            f2 = FieldInfo(regionCode.subSequence(0, 4).toString(),"fieldNumber3" ,cityName, 3)
                                            var value2 = Util.getJsonValue(name1, "children")
                                            var name2 = Util.getJsonTxt(value2, regionCode)
                                            fieldinf.add(f2)
                                            if (name2 != null && name2 != "") {
                                                // 区名
                                                name2 = Util.getJsonValue(name2, "name")
                                                f2 = FieldInfo(regionCode,"fieldNumber2" ,name2, 4)
                                                fieldinf.add(f2)
                                            }
                                        }
                                    }
                                }else if (exerciserInfo?.extractData?.relegationCityCode != null&& (exerciserInfo?.extractData?.relegationCityCode != "0") &&exerciserInfo?.extractData?.relegationCityCode?.length ?: 0 > 3) {
                                    extractData.relegationCityCode?.let { regionCode ->
                                        var value = Util.getJsonTxt(Util.getJson(BaseApplincation.getInstance() as Context), regionCode.subSequence(0, 2).toString())
                                        // 省
                                        var name = Util.getJsonValue(value, "name")
                                        var f2 = FieldInfo(regionCode.subSequence(0, 2).toString(),"fieldNumber4" ,name, 2)
                                        fieldinf.add(f2)
                                        // 市
                                        var value1 = Util.getJsonValue(value, "children")
                                        var name1 = Util.getJsonTxt(value1, regionCode.subSequence(0, 4).toString())
                                        if (name1 != "" && name1 != null) {
                                            name1 = Util.getJsonValue(name1, "name")
                                            f2 = FieldInfo(regionCode.subSequence(0, 4).toString(),"fieldNumber3" ,name1, 3)
                                            fieldinf.add(f2)
                                        }
                                    }
                                }else
                                extractData.let {
                                    // Last fallback adds only a level 2 province entry from
                                    // provinceCode. Its first two characters are taken, so the
                                    // code needs at least two.
                                    if (extractData.provinceCode!= null) {
                                        extractData.provinceCode?.let { code ->
                                            if (code == "0") {
                                                // This leaves only the inner lambda, so a province
                                                // code of "0" adds nothing and saveData continues.
                                                return@let
                                            }
                                            var value = Util.getJsonTxt(Util.getJson(BaseApplincation.getInstance() as Context), code.subSequence(0, 2).toString())
                                            var name = Util.getJsonValue(value, "name")
                                            val f2 = FieldInfo(code.subSequence(0, 2).toString(),"fieldNumber4" ,name, 2)
                                            fieldinf.add(f2)
                                        }
                                    }


                                }


                            }

                        }


                    }
                }
            }
            it.gender?.let {
                uParam.gender = it
            }
            it.extractData?.let { data ->
                data.gradeNumber?.let {
                    uParam.keyword = it
                }
            }
        }

        uParam.fields = fieldinf
        // eParam is attached by reference, so it carries the totals just computed by
        // getToExerciseRecordParam.
        uParam.exerciseRecordParam = eParam

        return uParam
    }

    override fun getIsPlan(): Boolean {
        return isPlan
    }

    override fun getmComoinentsItem(): ComponentsItem {
        // Keeps projectCode in step with the current item so the audio lookups target it; an
        // itemPosition outside mData throws IndexOutOfBoundsException.
        if (projectCode != mData[itemPosition].project.code) {
            projectCode = mData[itemPosition].project.code
        }
        return mData[itemPosition]
    }

    //运动反馈的标识
    override fun setExerciseRecordParamFeedBack(str: String) {
        // The two listed labels map to EASILY and DIFFICULTY, and every other string falls back to
        // SO_SO.
        val feedBack = when (str) {
            "很轻松" -> "EASILY"
            "太难了" -> "DIFFICULTY"
            else -> "SO_SO"
        }
        eParam.feedBack = feedBack
        // getToExerciseRecordParam overwrites endTime on each later aggregation, so saveData or
        // getDataJson after this call replaces this value.
        eParam.endTime = System.currentTimeMillis()
    }

    override fun queryConfigurationFile(code: String, url: String): ConfigurationFileDB? {
        // help is set in initData; calling this before initData throws on the non-null assertion.
        return help!!.queryConfigurationFile(code, url)
    }

    override fun insertConfigurationFileDB(f: ConfigurationFileDB) {
        help!!.insertConfigurationFileDB(f)
    }

    override fun initExerciseRecordParam() {
        // A resumed record keeps its original start time and sections, which also keeps its
        // snapshot key in the interruption database.
        if (isRecord) return
        eParam = ExerciseRecordParam()
        eParam.startTime = System.currentTimeMillis()
        movementInfo.targetDay?.let {
            eParam.targetDate = it.toLong()
        }
        // Any movement type other than MIX, PLAN or TASK is recorded as SINGLE.
        eParam.exerciseTypeEnum = if (movementInfo.movementType == MovementInfo.MIX) {
            "MIX"
        } else {
            if (movementInfo.movementType == MovementInfo.PLAN) {
                "PLAN"
            } else {
                if (movementInfo.movementType == MovementInfo.TASK) {
                    "TASK"
                } else {
                    "SINGLE"
                }
            }
        }

        eParam.planId = movementInfo.planId
        eParam.taskId = movementInfo.taskId
        eParam.planName = movementInfo.planName
        eParam.exerciserSelectedPlanRecordId = movementInfo.exerciserSelectedPlanRecordId
        // MIX builds a label around the component count, for example inserting 4 for four items.
        // SINGLE uses the first component's name and so needs a non-empty mData. Other types use
        // the plan's day name.
        eParam.dayOfplanName = if (movementInfo.movementType == MovementInfo.MIX) {
            '共'.toString() + mData.size + "个运动项目"
        } else {
            if (movementInfo.movementType == MovementInfo.SINGLE) {
                mData[0].name
            } else {
                movementInfo.dayOfplanName
            }
        }
        eParam.taskId = movementInfo.taskId
    }


    fun getCalorieModel(): Int {
        return calorieModel
    }

    fun setCalorieModel(calorieModel: Int) {
        this.calorieModel = calorieModel
    }

    fun getCalorie(): Int {
        return calorie
    }

    fun setCalorie(calorie: Int) {
        this.calorie = calorie
    }
    /**
     * The Long is truncated with toInt, so values beyond the Int range wrap around.
     */
    override fun setCalorie1(calorie: Long) {
        this.calorie = calorie.toInt()
    }

    override fun createSectionsParam(i: Int) {
        // i == 0 opens an EXERCISE section and any other value opens a REST section. Project
        // fields are copied from mData[itemPosition], so the position must be set before calling
        // this.
        sectionsParam = SectionsParam()
        exerciseQuakityDatail = ExerciseQuakityDatail()
        aParam = ArrayList()
        pParam = ArrayList()
        sectionsParam?.type = if (i == 0) "EXERCISE" else "REST"
        sectionsParam?.startTime = System.currentTimeMillis()
        sectionsParam?.project = mData[itemPosition].project.code
        sectionsParam?.name = mData[itemPosition].project.name
        sectionsParam?.imageUrl = mData[itemPosition].project.image
        sectionsParam?.time = mData[itemPosition].keepTime
        sectionsParam?.count = mData[itemPosition].count
    }

    override fun endSectionsParam(count: Int, qualityScore: Double, isJump: Boolean) {
        // Pauses are copied here, so later additions to pParam do not change a closed section.
        sectionsParam?.pauseDetail = ArrayList()
        sectionsParam?.pauseDetail?.addAll(pParam)
        sectionsParam?.endTime = System.currentTimeMillis()
        // A jumped section reports elapsed whole seconds, for example 12 345 ms becomes 12, and
        // the count passed in.
        if (isJump) {
            sectionsParam?.let {
                it.time = (it.endTime!! - it.startTime!!).div(1000).toInt()
            }
            sectionsParam?.count = count
        }
        // A count-based EXERCISE section takes the passed count, a TIME exercise is forced to 1,
        // and a REST section keeps its earlier count.
        if (sectionsParam?.type == "EXERCISE" && mData[itemPosition].project.countType != "TIME") {
            sectionsParam?.count = count

        } else if (sectionsParam?.type == "EXERCISE") {
            sectionsParam?.count = 1
        }
        if (sectionsParam?.type == "EXERCISE") {
            sectionsParam?.exerciseQuakityDatail = exerciseQuakityDatail
            sectionsParam?.actions = aParam
            // The score is truncated, so 87.9 is stored as 87.0.
            sectionsParam?.qualityScore = qualityScore.toInt().toDouble()


            var pauseTime = 0

            sectionsParam?.pauseDetail?.let {
                for (p in it) {
                    pauseTime += (p.endTime - p.startTime).toInt()
                }

            }
            // Active seconds as a float, for example 70 000 ms elapsed minus 10 000 ms paused
            // gives 60.0.
            val spendTime = (sectionsParam!!.endTime!! - sectionsParam!!.startTime!! - pauseTime).div(1000f)
            var cal: Long
            when (movementProjectType) {
                "TIME" -> {
                    // MET × 0.0175 × weight × minutes: with MET 8, weight 50 and 60 s this is 8 ×
                    // 0.0175 × 50 × 1 = 7.0, which becomes 7.
                    cal = (if (spendTime != 0f) movementMet*0.0175 * movementWeight * spendTime/60 *(1) else 0).toLong()
                }
                else -> {
                    if (actionKeepTime != 0 && count != 0) {
                        // The time formula is scaled by count / (seconds / actionKeepTime). With
                        // MET 8, weight 50, 60 s, actionKeepTime 3 and count 10, the result is 7.0
                        // × 10 / 20 = 3.5, which truncates to 3.
                        cal = (movementMet*0.0175 * movementWeight * spendTime/60 * (count/(spendTime/  actionKeepTime))).toLong()

                    } else {
                        cal = 0
                    }

                }
            }

            sectionsParam?.calorie = cal


        }
        // REST sections are appended too, so they count toward the elapsed time in
        // getToExerciseRecordParam.
        sParam.add(sectionsParam!!)
        if (isPlan) {
            if (sectionsParam?.type == "EXERCISE") {
                // The JSON is built on the calling thread, so the background write stores the
                // snapshot taken after this section. Building it also refreshes eParam totals.
                val dataJson = getDataJson()
                doAsync {
                    hisDb?.createDb(SportInterruptDB(eParam.startTime, exerciserInfo!!.id, movementInfo.planId, movementInfo.exerciserSelectedPlanRecordId, mJson, mInfoJson, dataJson))
                }
            }
        }

    }

    /**
     * 1 counts as done, 2 as good, and any other value as perfect; a null counter starts at 1.
     */
    override fun setQuakityDatail(q: Int) {

        when (q) {
            1 -> exerciseQuakityDatail?.let {
                it.done = it.done?.plus(1) ?: 1
            }
            2 -> exerciseQuakityDatail?.let {
                it.good = it.good?.plus(1) ?: 1
            }
            else -> exerciseQuakityDatail?.let {
                it.perfect = it.perfect?.plus(1) ?: 1
            }
        }
    }

    override fun setActionsParam(start: Long, end: Long, q: Double) {
        // Goes into the open section's action list, which endSectionsParam attaches to the
        // section.
        aParam.add(ActionsParam(start, end, q))
    }

    override fun setPauseDetail(start: Long, end: Long, s: String) {
        // Buffered until endSectionsParam copies it into the section and subtracts it from active
        // time.
        pParam.add(PauseDetail(start, end, s))
    }

    /**
     * Rebuilds all totals from sParam on each call, so repeated calls do not double count.
     */
    override fun getToExerciseRecordParam() {
        itemQualityScore = 0.0
        exerciseTime = 0
        projects.clear()
        eParam.endTime = System.currentTimeMillis()
        var cal: Long = 0
        for (i in sParam.indices) {
            var pauseTime: Long = 0
            if (sParam[i].type == "EXERCISE") {
                itemQualityScore += sParam[i].qualityScore ?: 0.0
                sParam[i].pauseDetail?.let {
                    for (p in it) {
                        pauseTime += (p.endTime - p.startTime)
                    }
                }
                cal += sParam[i].calorie ?: 0

            }
            // Every section's elapsed time is added, but pauses are subtracted only for EXERCISE
            // sections. For example, an exercise of 30 000 ms with 5 000 ms of pauses plus a rest
            // of 10 000 ms gives 35 000.
            exerciseTime += (sParam[i].endTime!! - sParam[i].startTime!!).toInt()
            if (pauseTime != 0L) {
                exerciseTime -= pauseTime.toInt()
            }
        }
        var itemReallyScore = 0
        if (itemQualityScore != 0.0) {
            // The average is over component count, not section count: scores 80 and 90 with 3
            // components give 170 / 3 = 56.
            itemReallyScore = (itemQualityScore / mData.size).toInt()
        }
        eParam.qualityScore = itemReallyScore.toDouble()
        eParam.calorie = cal
        for (item in mData) {
            projects.add(item.project.code)
        }

        eParam.projects = projects
        eParam.sections = sParam

    }

    override fun getDataJson(): String {
        // Called for its side effect first, so the serialized eParam carries current totals and
        // sections.
        getToExerciseRecordParam()
        val gson = Gson()
        return gson.toJson(eParam)
    }

    override fun delDBPlan() {
        if (isPlan) {
            // Removes the snapshot keyed by the session start time and clears the saved JSON, so
            // the next initData starts fresh.
            hisDb.delSportId(eParam.startTime)
            sp?.put(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, "")
        }
    }

    override fun isEnd(): Boolean {
        return isend
    }

    override fun onJumpProject() {
        // A skipped project is recorded as an empty EXERCISE section with equal start and end
        // times and zero time, count, score and calories. Unlike endSectionsParam, the snapshot is
        // written for any plan session.
        sectionsParam = SectionsParam()
        exerciseQuakityDatail = ExerciseQuakityDatail()
        aParam = ArrayList()
        pParam = ArrayList()
        sectionsParam?.type = "EXERCISE"
        sectionsParam?.startTime = System.currentTimeMillis()
        sectionsParam?.project = mData[itemPosition].project.code
        sectionsParam?.name = mData[itemPosition].project.name
        sectionsParam?.imageUrl = mData[itemPosition].project.image
        sectionsParam?.time = 0
        sectionsParam?.count = 0
        sectionsParam?.pauseDetail = ArrayList()
        sectionsParam?.endTime = System.currentTimeMillis()
        sectionsParam?.exerciseQuakityDatail = exerciseQuakityDatail
        sectionsParam?.actions = aParam
        sectionsParam?.qualityScore = 0.0
        sectionsParam?.calorie = 0
        sParam.add(sectionsParam!!)
        if (isPlan) {
            val dataJson = getDataJson()
            doAsync {
                hisDb?.createDb(SportInterruptDB(eParam.startTime, exerciserInfo!!.id, movementInfo.planId, movementInfo.exerciserSelectedPlanRecordId, mJson, mInfoJson, dataJson))
            }
        }
    }

    /**
     * 动作播报
     */
    override fun getActionAudios(): MutableList<String> {
        // Looks up clips for projectCode; help must be set by initData before this and the other
        // audio getters are called.
        val value = help!!.selectCodeAudios(projectCode, "actionAudios")
        return getAudiosURlList(value)
    }

    /**
     * 动作重点播报
     */
    override fun getActionEssentialsAudios(): MutableList<String> {
        val value = help!!.selectCodeAudios(projectCode, "actionEssentialsAudios")
        return getAudiosURlList(value)
    }

    /**
     * 动作标准播报
     */
    override fun getActionStandardAudios(): MutableList<String> {
        val value = help!!.selectCodeAudios(projectCode, "actionStandardAudios")
        return getAudiosURlList(value)
    }

    /**
     * 演示
     */
    override fun getDemonstrationAudios(): MutableList<String> {
        val value = help!!.selectCodeAudios(projectCode, "demonstrationAudios")
        return getAudiosURlList(value)
    }

    /**
     * 动作开始语音
     */
    override fun getStartActionAudios(): MutableList<String> {
        val value = help!!.selectCodeAudios(projectCode, "startActionAudios")
        return getAudiosURlList(value)
    }

    /**
     * Keeps only each clip's file URL, in query order; an empty query result gives an empty list.
     */
    fun getAudiosURlList(al2: List<ActionAudioDB>): MutableList<String> {
        val list: MutableList<String> = java.util.ArrayList<String>()
        for (a in al2) {
            list.add(a.fileUrl)
        }
        return list
    }

}
