/*
 * Builds the record of one guided exercise session and the upload payload that carries it.
 * initData must run first: it parses the plan info and the list of items from JSON and reads the
 * current exerciser and the login state from shared preferences. initExerciseRecordParam stamps
 * the start. For each item, createSectionsParam opens a section, and the quality, action and pause
 * calls fill it until endSectionsParam closes it and appends it to the section list.
 * getToExerciseRecordParam then totals duration and average quality, and saveData, which reads the
 * total duration, wraps everything with the day and the location field list.
 */
package cn.welraria.ai.movement.activity

import cn.welraria.ai.util.Util
import cn.welraria.common.BaseApplincation
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.DB.NewMovement.MovementInfo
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
import cn.welraria.common.util.L
import cn.welraria.common.util.SpUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NewAiMovementModel : BaseModel(), NewAiMovementContract.Model {
    /**
     * Assigned only by initData; getComponentsItem and createSectionsParam read it at
     * itemPosition.
     */
    lateinit var mData: List<ComponentsItem>
    var help: MovementHelperUtil? = null
    private var mSp: SpUtil? = null

    //运动信息
    private lateinit var movementInfo: MovementInfo

    /**
     * 上传记录参数
     */
    private lateinit var uParam: UploadRecordParam

    /**
     * 运动记录参数
     */
    private lateinit var eParam: ExerciseRecordParam
    /**
     * Filled with the project code of every item in mData by getToExerciseRecordParam.
     */
    private var projects: MutableList<String> = ArrayList() //项目列表
    private var exerciserInfo: ExerciserInfo? = null
    /**
     * Created empty in initData and only appended to by saveData.
     */
    private lateinit var fieldinf: MutableList<FieldInfo> //字段集合
    private var isLogin = false
    /**
     * Index into mData, changed only by setPosition; nothing checks it against getComponentsSize,
     * so callers must keep it below that before reading the current item.
     */
    var itemPosition = 0
    private var isPlan: Boolean = false

    //当前组参数
    var sectionsParam: SectionsParam? = null

    //运动质量参数
    var exerciseQuakityDatail: ExerciseQuakityDatail? = null

    //组集合
    private var sParam: MutableList<SectionsParam> = ArrayList()

    //动作集合
    private var aParam: MutableList<ActionsParam> = ArrayList()

    //暂停集合
    private var pParam: MutableList<PauseDetail> = ArrayList()

    //运动时长
    var exerciseTime: Int = 0
    /**
     * Running sum of EXERCISE section scores, added to in getToExerciseRecordParam and never reset
     * here.
     */
    var itemQualityScore = 0.0
    /**
     * Same test initData stores in isPlan: a non-null planId means a plan session.
     */
    override fun getPlan(): Boolean {
        return movementInfo.planId != null
    }

    /**
     * A missing target day is reported as 0.
     */
    override fun getMovementTarget(): Long {
        return movementInfo.targetDay ?: 0
    }

    /**
     * A null or empty info string yields a default MovementInfo. Login counts as true only when
     * the stored value equals LOGIN_SUCCESS, so a missing stored value gives false.
     */
    override fun initData(movmentInfoJson: String?, movementJson: String, help: MovementHelperUtil) {
        this.help = help
        movementInfo = if (movmentInfoJson != null && movmentInfoJson != "") {
            Gson().fromJson(movmentInfoJson, MovementInfo::class.java)
        } else {
            MovementInfo()
        }
        // The TypeToken keeps the generic element type, which a plain class literal for List would
        // lose.
        val type = object : TypeToken<List<ComponentsItem?>?>() {}.type
        mData = Gson().fromJson(movementJson, type)
        uParam = UploadRecordParam()
        exerciserInfo = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER) as ExerciserInfo?
        isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int? == AppLoginState.LOGIN_SUCCESS
        // A missing exerciser is replaced by a guest so that getExerciserID's non-null assertion
        // holds after initData.
        if (exerciserInfo == null) {
            exerciserInfo = ExerciserInfo()
            exerciserInfo?.id = "游客"
            exerciserInfo?.name = "youke"
        }
        fieldinf = ArrayList()
        mSp = SpUtil
        isPlan = movementInfo.planId != null
    }

    override fun getLoginState(): Boolean {
        return isLogin
    }

    /**
     * Safe to call only after initData, which guarantees a non-null exerciser.
     */
    override fun getExerciserID(): String {
        return exerciserInfo!!.id
    }

    override fun getMovementTitle(): String {
        return movementInfo.planName ?: ""
    }

    override fun getMovementTitleTip(): String {
        return movementInfo.planName ?: ""

    }

    override fun delSp() {
    }

    /**
     * Each call starts a new record; targetDate is set only when the plan gives one, and the type
     * is FREE without a planId, otherwise PLAN.
     */
    override fun initExerciseRecordParam() {
        eParam = ExerciseRecordParam()
        eParam.startTime = System.currentTimeMillis()
        val targetDay = movementInfo.targetDay
        if (targetDay != null) {
            eParam.targetDate = targetDay
        }
        eParam.exerciseTypeEnum = if ((movementInfo.planId == null)) "FREE" else "PLAN"
        eParam.planId = movementInfo.planId
        eParam.planName = movementInfo.planName
        eParam.exerciserSelectedPlanRecordId = movementInfo.exerciserSelectedPlanRecordId
        eParam.dayOfplanName = movementInfo.dayOfplanName
    }

    /**
     * Increments before returning, so from 0 the first call moves to and returns 1.
     */
    override fun setPosition(): Int {
        itemPosition++
        return itemPosition
    }

    override fun getPosition(): Int {
        return itemPosition
    }

    override fun getComponentsItem(): ComponentsItem {
        return mData[itemPosition]
    }

    override fun getComponentsSize(): Int {
        return mData.size
    }

    /**
     * Argument 0 makes an EXERCISE section, any other value a REST section. Fresh action and pause
     * lists are created so that the entries recorded afterwards belong only to this section.
     * Project, time and count are copied from the item at itemPosition.
     */
    override fun createSectionsParam(i: Int) {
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

    /**
     * Only EXERCISE sections receive quality details, actions, pauses and a score; REST sections
     * get just an end time. Every section is appended to the section list.
     */
    override fun endSectionsParam(count: Int, qualityScore: Double) {
        if (sectionsParam?.type == "EXERCISE") {
            if (sectionsParam?.type == "TIME") {
                sectionsParam?.count = count
            }
            sectionsParam?.exerciseQuakityDatail = exerciseQuakityDatail
            sectionsParam?.actions = aParam
            sectionsParam?.pauseDetail = pParam
            val s = String.format(Locale.US, "%.1f", qualityScore)
            sectionsParam?.qualityScore =s.toDouble()
        }
        sectionsParam?.endTime = System.currentTimeMillis()
        // Requires a prior createSectionsParam; otherwise the non-null assertion throws.
        sParam.add(sectionsParam!!)
    }

    /**
     * 1 counts as done, 2 as good, and any other value as perfect. A null counter starts from 0.
     */
    override fun setQuakityDatail(q: Int) {
        if (q == 1) {
            exerciseQuakityDatail?.let { d -> d.done = (d.done ?: 0) + 1 }
        }else if (q == 2){
            exerciseQuakityDatail?.let { d -> d.good = (d.good ?: 0) + 1 }
        }else {
            exerciseQuakityDatail?.let { d -> d.perfect = (d.perfect ?: 0) + 1 }
        }
    }

    override fun setActionsParam(start: Long, end: Long, q: Double) {
        aParam.add(ActionsParam(start, end, q))
    }

    override fun setPauseDetail(start: Long, end: Long) {
        pParam.add(PauseDetail(start, end))
    }

    /**
     * The day is the current day of the year. exerciseTime is in milliseconds and is divided by
     * 1000 with integer division, so 65400 becomes 65 seconds; it is filled by
     * getToExerciseRecordParam, so that method must run first.
     */
    override fun saveData(): UploadRecordParam {
        uParam.id = exerciserInfo?.id
        val g = Calendar.getInstance()
        g.time = Date()
        L.e(g[Calendar.DAY_OF_YEAR].toString())
        uParam.day = g[Calendar.DAY_OF_YEAR]
        eParam.exerciseTime = exerciseTime / 1000
        uParam.exerciseRecordParam = eParam
        // Logged-out users get only the national entry at level 1. Logged-in users get fields only
        // when their exerciser type is STUDENT, so other types upload an empty list.
        if (isLogin) {
            if (exerciserInfo != null && exerciserInfo?.exerciserType != null) {
                when (exerciserInfo?.exerciserType) {
                    "STUDENT" -> {
                        val ou0 = FieldInfo("000000", "", "全国", 1)
                        fieldinf.add(ou0)
                        // The organization domain is added at level 6 and the organization at
                        // level 5, each only when both its id and its name are present.
                        if (exerciserInfo != null && exerciserInfo?.organizationDomainId != null && exerciserInfo?.organizationDomainName != null) {
                            val ou1 = FieldInfo(exerciserInfo?.organizationDomainId, "fieldNumber0", exerciserInfo?.organizationDomainName!!, 6)
                            fieldinf.add(ou1)
                        }
                        if (exerciserInfo != null && exerciserInfo?.organizationId != null && exerciserInfo?.organizationName != null) {
                            val ou1 = FieldInfo(exerciserInfo?.organizationId, "fieldNumber1", exerciserInfo?.organizationName!!, 5)
                            fieldinf.add(ou1)
                        }
                        if (exerciserInfo != null && exerciserInfo?.extractData != null) {
                            // Region sources are tried in order: regionCode, then
                            // relegationCityCode, then provinceCode. The first two characters of
                            // the code select the province in the JSON from Util.getJson, the
                            // first four select the city among that province's children, and the
                            // full code selects the district among the city's children.
                            if (exerciserInfo?.extractData?.regionCode != null) {
                                val province: String?
                                val city2: String?
                                val s1: String?
                                val s2: String?
                                val s3: String?
                                val s4: String?
                                province = Util.getJsonTxt(
                                    Util.getJson(BaseApplincation.getInstance()),
                                    exerciserInfo?.extractData?.regionCode!!
                                        .subSequence(0, 2).toString()
                                )
                                s1 = Util.getJsonValue(province, "name")
                                // The province entry uses level 2, the city entry level 3 and the
                                // district entry level 4; all of them carry the full code.
                                val fieldNumber4 = FieldInfo(exerciserInfo?.extractData?.regionCode, "fieldNumber4", s1, 2)
                                fieldinf.add(fieldNumber4)
                                s2 = Util.getJsonValue(province, "children")
                                city2 = Util.getJsonTxt(
                                    s2,
                                    exerciserInfo?.extractData?.regionCode!!.subSequence(0, 4).toString()
                                )
                                // A null or empty city lookup skips both the city entry and the
                                // district entry.
                                if ((city2 != "") && city2 != null) {
                                    s3 = Util.getJsonValue(city2, "name")
                                    val fieldNumber3 = FieldInfo(exerciserInfo?.extractData?.regionCode, "fieldNumber3", s3, 3)
                                    s4 = Util.getJsonValue(city2, "children")
                                    val regionCode = Util.getJsonTxt(
                                        s4,
                                        exerciserInfo?.extractData?.regionCode
                                    )
                                    // The city entry is added even when the district lookup below
                                    // finds nothing.
                                    fieldinf.add(fieldNumber3)
                                    if ((regionCode != null) && regionCode != "") {
                                        val s5 = Util.getJsonValue(regionCode, "name")
                                        val fieldNumber2 = FieldInfo(exerciserInfo?.extractData?.regionCode, "fieldNumber2", s5, 4)
                                        fieldinf.add(fieldNumber2)
                                    }
                                }
                            } else if (exerciserInfo?.extractData?.relegationCityCode != null) {
                                val province: String?
                                val city2: String?
                                val s1: String?
                                val s2: String?
                                val s3: String?
                                province = Util.getJsonTxt(
                                    Util.getJson(BaseApplincation.getInstance()),
                                    exerciserInfo?.extractData?.relegationCityCode!!.subSequence(
                                        0,
                                        2
                                    ).toString()
                                )
                                s1 = Util.getJsonValue(province, "name")
                                val fieldNumber4 = FieldInfo(
                                    exerciserInfo?.extractData?.relegationCityCode,
                                    "fieldNumber4",
                                    s1, 2
                                )
                                fieldinf.add(fieldNumber4)
                                s2 = Util.getJsonValue(province, "children")
                                city2 = Util.getJsonTxt(
                                    s2,
                                    exerciserInfo?.extractData?.relegationCityCode!!.subSequence(
                                        0,
                                        4
                                    ).toString()
                                )
                                if ((city2 != "") && city2 != null) {
                                    s3 = Util.getJsonValue(city2, "name")
                                    val fieldNumber3 = FieldInfo(exerciserInfo?.extractData?.relegationCityCode, "fieldNumber3", s3, 3)
                                    fieldinf.add(fieldNumber3)
                                }
                            } else if (exerciserInfo?.extractData?.provinceCode != null) {
                                val s: String?
                                val province: String?
                                val fieldNumber4: FieldInfo
                                province = Util.getJsonTxt(
                                    Util.getJson(BaseApplincation.getInstance()),
                                    exerciserInfo?.extractData?.provinceCode!!.subSequence(0, 2)
                                        .toString()
                                )
                                s = Util.getJsonValue(province, "name")
                                fieldNumber4 = FieldInfo(exerciserInfo?.extractData?.provinceCode, "fieldNumber4", s, 2)
                                fieldinf.add(fieldNumber4)
                            }
                        }
                    }
                }
            }
        } else {
            val ou0 = FieldInfo("000000", "", "全国", 1)
            fieldinf.add(ou0)
        }
        uParam.fields = fieldinf
        // Gender and keyword are overwritten only when the exerciser has them.
        exerciserInfo?.gender?.let { uParam.gender = it }
        exerciserInfo?.extractData?.gradeNumber?.let { uParam.keyword = it }
        return uParam
    }

    /**
     * Sums EXERCISE scores into itemQualityScore and adds the durations of all sections, rest
     * included, to exerciseTime in milliseconds. Both are fields, so a second call adds to the
     * earlier totals.
     */
    override fun getToExerciseRecordParam() {
        eParam.endTime = System.currentTimeMillis()
        var qualityScore = 0.0
        for (d in sParam) {
            if (d.type == "EXERCISE") {
                itemQualityScore = itemQualityScore + (d.qualityScore ?: 0.0)
            }
            exerciseTime += (d.endTime-d.startTime).toInt()
        }
        // The sum is divided by the number of items, not by the number of sections. Scores 80, 90
        // and 0 over three items give 170 / 3 = 56.67, stored as 56.7. A zero sum gives 0.0.
        qualityScore = if (itemQualityScore==0.0) qualityScore else itemQualityScore/mData.size
        val s = String.format(Locale.US, "%.1f", qualityScore)
        eParam.qualityScore = s.toDouble()
        for (d in mData) {
            val code = d.project.code
            projects.add(code)
        }
        eParam.projects = projects
        eParam.sections = sParam
    }

    /**
     * Only the two exact labels map to DIFFICULTY and EASILY; any other string, including an empty
     * one, maps to SO_SO.
     */
    override fun setExerciseRecordParamFeedBack(str: String) {
        val fb: String = when (str) {
            "太难了" -> "DIFFICULTY"
            "很轻松" -> "EASILY"
            else -> "SO_SO"
        }
        eParam.feedBack = fb
    }

    /**
     * Relies on help having been set by initData; before that the non-null assertion throws.
     */
    override fun queryConfigurationFile(code: String, url: String): ConfigurationFileDB? {
        return help!!
            .queryConfigurationFile(code, url)
    }

    /**
     * Also needs initData to have run first, because help is asserted non-null.
     */
    override fun insertConfigurationFileDB(f: ConfigurationFileDB) {
        help!!.insertConfigurationFileDB(f)
    }

    /**
     * Returns the same list instance that initData parsed, not a copy.
     */
    override fun getMovmentInfoList(): List<ComponentsItem> {
        return mData
    }

}
