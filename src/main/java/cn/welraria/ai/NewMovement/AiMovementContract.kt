/*
 * Declares the two interfaces of an MVP pair for the AI movement screen. Model holds the exercise
 * record values, audio lists, configuration-file storage and the position in a ComponentsItem
 * list, and View is what the screen exposes back. They extend the common IModel and IView bases,
 * and the outer class extends BaseContract. The interfaces are declarations only, so any rule on
 * call order or stored values lies with the classes that implement them.
 */
package cn.welraria.ai.NewMovement

import android.app.Activity
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.base.BaseContract
import cn.welraria.common.base.basemvp.IModel
import cn.welraria.common.base.basemvp.IView
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.result.bean.param.UploadRecordParam

class AiMovementContract : BaseContract() {

    /**
     * Setters take raw Int, Long, Double and String values, and each audio getter returns a
     * MutableList of String, a type that lets the caller change the list it receives.
     */
    interface Model : IModel {
        fun createSectionsParam(num: Int)
        fun setActionKeepTime(actionKeepTime: Int)
        fun setQuakityDatail(actionQuakityDatail: Int)
        fun setExerciseRecordParamFeedBack(seedBack: String)
        fun setPauseDetail(RestTime: Long, ViewTime: Long, EndReason: String)
        fun setMovementProjectType(projectString: String)
        fun setProjectCodeString(projectCodeString: String)
        fun MovementActionKeepTime(): Long
        fun setActionsParam(
            actionCount: Long,
            TargetActionCount: Long,
            PositiveRate: Double
        )

        fun endSectionsParam(
            so: Int,
            so1: Double,
            isDestroy: Boolean
        )

        fun getIsPlan(): Boolean
        fun saveData(): UploadRecordParam
        fun initExerciseRecordParam()
        fun insertConfigurationFileDB(confg: ConfigurationFileDB)
        fun getToExerciseRecordParam()
        /**
         * Null when nothing is stored under saveName and url.
         */
        fun queryConfigurationFile(saveName: String, url: String): ConfigurationFileDB?
        fun getIsLogin(): Boolean

        //得到第一个动作的介绍视频
        fun getDemonstrationAudios(): MutableList<String>


        //开始动作的描述视频
        fun getStartActionAudios(): MutableList<String>

        //识别过程之中的音频（真,良，实标准，界碑，传奇）
        fun getActionAudios(): MutableList<String>

        fun getActionStandardAudios(): MutableList<String>

        fun getActionEssentialsAudios(): MutableList<String>
        fun onJumpProject()
        fun delDBPlan()

        /**
         * These members cover the list: its size, the current ComponentsItem, a position setter
         * with no argument, the position getter, the whole list and an end check.
         */
        fun getmListSize():Int
        fun getmComoinentsItem(): ComponentsItem
        fun setMPosition()
        fun getMPosition():Int
        fun getMListData(): List<ComponentsItem>
        fun isEnd(): Boolean
        fun setMovementMet(Met: Long)
        fun setCalorieModel1(c: Long)
        fun setCalorie1(c: Long)

        fun getExerciserInfoModle():ExerciserInfo

        /**
         * Takes the Activity, an info JSON string, a second JSON string and a MovementHelperUtil
         * in one call, while getDataJson returns a String.
         */
        fun initData(mActivity: Activity,infoJson:String,json:String,iHandler:MovementHelperUtil)
        fun getDataJson(): String

    }

    /**
     * These are callbacks on the screen side: getAiActivity returns the host Activity, and the
     * Boolean parameters choose between exit and continue, and between pause and watching the
     * video.
     */
    interface View : IView {
        fun getAiActivity():Activity
        fun getMovementInfoListJson(): String
        fun onShowDialog()
        fun onShowFreeDialog()
        fun onShowFreeDialog2()
        fun onDialogADismiss()
        fun onDownloadSuccess(success:String)
        fun initMovementItemData()
        fun onExitOrContinue(isExit:Boolean)
        fun onPauseOrWatchVideo(isPause:Boolean)
        fun exitActivity()
        fun onEndSport()
        fun onClickBackDialogTip()

    }
}
