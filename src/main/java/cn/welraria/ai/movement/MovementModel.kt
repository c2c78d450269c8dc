/*
 * Tracks one workout session and saves it through MovementHelperUtil. initDB must run first, to
 * read login state and the current exerciser and build the helper. initData must run next, to
 * parse the component list and the movement info. obtainProjectPosition then either resumes a
 * stored record for the plan and day or leaves the position at zero. createMovement writes a new
 * record only when none was resumed, and each later update method changes the shared movemnt and
 * writes the whole object again through createMovement.
 */
package cn.welraria.ai.movement

import android.annotation.SuppressLint
import android.app.Activity
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.Movement
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.DB.NewMovement.MovementImgUrl
import cn.welraria.common.DB.NewMovement.MovementInfo
import cn.welraria.common.DB.NewMovement.MovementItem
import cn.welraria.common.DB.NewMovement.MovementItemLog
import cn.welraria.common.DB.NewMovement.MovementPause
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.AppLoginState
import cn.welraria.common.base.BaseModel
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.util.L
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.doAsync
import java.util.Calendar
import java.util.Date

class MovementModel : BaseModel(), MovementContract.Model {

    override fun initDB(activity: Activity) {
        // isLogin is true only when the stored value equals LOGIN_SUCCESS; a null stored value
        // makes it false.
        isLogin=SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) as Int? ==AppLoginState.LOGIN_SUCCESS
        // A null stored exerciser falls back to a fixed guest ExerciserInfo.
        exerciserInfo= SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER) as ExerciserInfo? ?: ExerciserInfo("youke001","youke001")
        help= MovementHelperUtil(activity)
    }

    /**
     * mData and mInfo are lateinit, so any method that reads them throws if it runs before this
     * one.
     */
    override fun initData(movementInfoJson: String?,componentsJson:String) {
        // The TypeToken keeps the generic element type, so Gson builds ComponentsItem objects
        // rather than untyped maps.
        var typePlant = object : TypeToken<List<ComponentsItem?>?>() {}.type
        mData= Gson().fromJson<List<ComponentsItem>>(componentsJson, typePlant)
        mInfo= Gson().fromJson(movementInfoJson, MovementInfo::class.java)

    }

    override fun obtainCreateProjectTime(): Long =createProjectTime

    override fun obtainCreateProjectItemTime(): Long = createProjectItemTime

    override fun obtainMovementInfo(): MovementInfo =mInfo

    /**
     * Throws until createMovement or obtainProjectPosition has set movemnt.
     */
    override fun obtoinMovement(): Movement = movemnt!!

    override fun upDataMovementStartTime(start:Long) {
        movemnt?.startTime = start
        help.createMovement(movemnt)
    }

    override fun obtainMovmentDataList(): List<ComponentsItem> =mData

    override fun obtainAtExerciser(): ExerciserInfo = exerciserInfo

    override fun obtainLoginState(): Boolean =isLogin

    override fun obtainProjectPosition(): Int {



//region 查询是否存在运动数据

        if(mInfo.planId==null|| mInfo.planId=="") return projectItemPosition
        // Looks up stored movements for this plan and for mInfo.day; only the first match is used.
        val queryMovement = help.queryMovementDay(mInfo.planId,   0, mInfo.day)
        if (queryMovement == null || queryMovement!!.size == 0) return projectItemPosition
        movemnt=queryMovement[0]
        createProjectTime =queryMovement[0].createTime
        val currentTimeMillis = System.currentTimeMillis()
        // A record older than 30000 ms is deleted and 0 is returned, for example one created at t
        // and checked at t+45000. isExitPlan stays false, so createMovement later writes a new
        // record.
        if (currentTimeMillis-queryMovement[0].getCreateTime()> 30000){//超时后删除
            help.delMovement(queryMovement[0])
            return 0
        }
        val queryMovementItems = help.queryMovementItemAll(queryMovement[0].getCreateTime())
        isExitPlan = true
        // Each item with status 1 counts as finished and moves the position on; any other item has
        // its pauses deleted. For statuses 1, 1, 0 the result is 2.
        for (i in queryMovementItems.indices) {
            var state = queryMovementItems[i].status
            if (state == null || state != 1) {
                help.delMovementPause(queryMovementItems[i].getCreateTime())
            } else {
                 projectItemPosition++
            }
        }
        return projectItemPosition
//endregion
    }

    override fun upDataProjectPsition(): Int =projectItemPosition

    override   fun createMovement() {
        // A resumed record is kept, so no second record is written for it.
        if (isExitPlan) return
        // The fields are assigned on a background thread, so movemnt and createProjectTime may not
        // be set yet when this method returns.
        doAsync {

            movemnt= Movement()
            createProjectTime =System.currentTimeMillis()
            movemnt?.setCreateTime(createProjectTime)
            movemnt?.setMovementId(mInfo?.movementId)
            movemnt?.setMovementName(mInfo?.movementTitle)
            movemnt?.setMovementType(mInfo?.movementType)
            movemnt?.setMovementDescribe(mInfo?.movementTitleTip)
            val rightNow = Calendar.getInstance()
            rightNow.time = Date()
            val year = rightNow[Calendar.YEAR]
            L.e(year.toString()+"")
            val day = rightNow[Calendar.DAY_OF_YEAR]
            val month = rightNow[Calendar.MONTH]
            val day1 = rightNow[Calendar.DAY_OF_MONTH]
            // The first part is the day of the year, not the year. For 5 February this gives
            // "36/2/5".
            movemnt?.setDataTime("" + day + "/" + (month + 1) + "/" + day1)
            movemnt?.setDay(rightNow[Calendar.DAY_OF_YEAR])
            // getExerciseTypeEnum true maps to "FREE", false to "PLAN".
            movemnt?.run { setExerciseTypeEnum(if (mInfo.getExerciseTypeEnum()) "FREE" else "PLAN") }
            mInfo?.planId?.let {
                movemnt?.setPlanId(it)
            }
            mInfo?.exerciserSelectedPlanRecordId?.let {
                movemnt?.setExerciserSelectedPlanRecordId(it)
            }
            mInfo?.planName?.let {
                movemnt?.setPlanName(it)
            }
            movemnt?.setMovementState(0)
            movemnt?.setUploadState(0)
            movemnt?.setTarget( mInfo.targetDay.toInt())
            // Guests are stored under user id "001".
            if (isLogin) {
                movemnt?.setUserId( exerciserInfo?.getId())
            } else {
                movemnt?.setUserId( "001")
            }
            help.createMovement(movemnt)
        }
    }

    /**
     * po must be a valid index into mData. The item is linked to its movement through
     * createProjectTime, and its id is the current time in ms.
     */
    override fun initCreateItemData(im: MovementItem, po: Int) {
        im.setMovementItemId(System.currentTimeMillis())
        im.setCreateTime(createProjectTime)
        im.setCreateProjectType( 0)
        im.setStartTime( 0)
        im.setStopTime(0)
        im.setProjectId(mData[po].getProject()!!.id)
        im.setProjectName(mData[po].getProject()!!.name)
        im.setProjectCode(mData[po].getProject().code)
        im.setAiFileName(mData[po].getProject()!!.name)
        im.setProfileUri(mData[po].getProject().profileUri)
        mInfo?.movementTitleTip?.let { im.setProjectDescription(it) }
        im.setProjectImgUri(mData[po].getProject()!!.image)
        im.setProjectVideo(mData[po].getProject()!!.video)
        im.setProjectType( mData[po].getProject()!!.countType)
        // A missing rest time, count or keep time defaults to 60.
        im.setRestTime(if (mData[po].getRestTime() == null) 60L else mData[po].getRestTime().toLong())
        im.setCountTotal(if (mData[po].getCount() == null) 60L else mData[po].getCount().toLong())
        im.setKeepTimeTotal(if (mData[po].getKeepTime() == null) 60L else mData[po].getKeepTime().toLong())
        mData[po].getKeepTime()?.let { im.setKeepTime(it.toLong()) };
        mData[po].getCount()?.let { im.setCount(it.toLong()) }
        // Overwrites the type set above: any countType other than "COUNT" becomes "TIME".
        im.setProjectType( if (mData[po].getCountType() != "COUNT") "TIME" else "COUNT")// "TIME": 按时间类型 "COUNT": 按次数
        im.setStatus(0 )
    }




    /**
     * Marks the movement finished with state 1 and saves it again.
     */
    override fun upDataMovementEndTimeAndMoevmentState() {
        movemnt?.run {
            setStopTime(System.currentTimeMillis())
            setMovementState(1)
        }
        help.createMovement(movemnt)
    }

    override fun upDataMovementEstimate(estimate: String) {
        movemnt?.setEstimate(estimate)
        help.createMovement(movemnt)
    }

    override fun upDataMovementUploadState(state: Int) {
        movemnt?.setUploadState(state)
        help.createMovement(movemnt)
    }

    override fun createMovementItem(m: MovementItem) =help.createMovementItem(m)

    /**
     * A movement's createTime is the key that its items are stored under.
     */
    override fun queryMovementItemAll(): MutableList<MovementItem> =help.queryMovementItemAll(movemnt?.getCreateTime())

    override fun createMovementItemLog(m: MovementItemLog)= help.createMovementItemLog(m)

    override fun queryMovementItemLogAll(start: Long): MutableList<MovementItemLog> =help.queryMovementInfoLogAll(start)

    override fun createMovementPause(m: MovementPause) =help.createMovementPause(m)

    override fun queryMovementPauseAll(start: Long): MutableList<MovementPause> = help.queryMovementPauseAll(start)

    override fun delNoNeedMovementData() {
        // Does nothing when no movement is set.
        movemnt?.run { help.delNoNeedMovementData(getCreateTime()) }
    }

    override fun delAllData() {
        help.delMonementType(4)
    }

    override fun queryConfigurationFile(code: String, url: String): ConfigurationFileDB? =help.queryConfigurationFile(code,url)

    override fun insertConfigurationFileDB(f: ConfigurationFileDB) {
        help.insertConfigurationFileDB(f)
    }

    override fun insterProjectUri(img: MovementImgUrl) {
        help.insertProjectUri(img)
    }

    lateinit var mData: List<ComponentsItem>//运动数据列表
    lateinit var mInfo: MovementInfo//运动信息数据
    var isLogin : Boolean =false
    var createProjectTime : Long =0
    var createProjectItemTime : Long =0
    lateinit var exerciserInfo : ExerciserInfo//当前运动者信息
    /**
     * Counts finished items found while resuming; it starts at 0.
     */
    var projectItemPosition :Int=0
    @SuppressLint("StaticFieldLeak")
    lateinit var help : MovementHelperUtil
    /**
     * Set once obtainProjectPosition resumes a stored movement within the time limit.
     */
    var isExitPlan : Boolean =false
    /**
     * Shared by every update method; null until a movement is created or resumed.
     */
    var movemnt :Movement? =null

    var createDataJson =""
    var sportDataJson =""

}
