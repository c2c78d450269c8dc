/*
 * Declares the MVP contract for a movement session. The model loads the movement and PDF JSON and
 * opens the database through an Activity. It then creates, queries, updates and deletes the
 * movement with its items, item logs, pauses, image URLs and configuration files. The view
 * supplies the Activity that initDB takes and receives a finished download as a String. Only
 * signatures are fixed here, so any call order, such as loading data before querying it, rests on
 * the implementations.
 */
package cn.welraria.ai.movement

import android.app.Activity
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.Movement
import cn.welraria.common.DB.NewMovement.MovementImgUrl
import cn.welraria.common.DB.NewMovement.MovementInfo
import cn.welraria.common.DB.NewMovement.MovementItem
import cn.welraria.common.DB.NewMovement.MovementItemLog
import cn.welraria.common.DB.NewMovement.MovementPause
import cn.welraria.common.base.BaseContract
import cn.welraria.common.base.basemvp.IModel
import cn.welraria.common.base.basemvp.IView
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.bean.sportItem.ComponentsItem

class MovementContract : BaseContract() {

    interface Model : IModel {
        /**
         * The movement JSON may be null while the PDF JSON may not, so implementations must cope
         * with a missing first argument.
         */
        fun initData(json: String?,pdfJson:String)
        fun initDB(activity: Activity)
        fun obtainCreateProjectTime():Long//获取创建项目时间
        fun obtainCreateProjectItemTime():Long//获取创建项目子项时间

        fun createMovement()
        fun createMovementItem(item: MovementItem)
        fun createMovementItemLog(movementItemLog:MovementItemLog)
        fun createMovementPause(movementPause: MovementPause)
        fun queryMovementItemAll(): List<MovementItem>
        fun upDataProjectPsition():Int
        fun upDataMovementUploadState(uploadSucess:Int)
        fun upDataMovementEndTimeAndMoevmentState()
        fun upDataMovementEstimate(json: String)
        fun upDataMovementStartTime(singleStart: Long)
        fun delNoNeedMovementData()
        /**
         * Logs and pauses are looked up by a Long uuid that the caller passes in.
         */
        fun queryMovementItemLogAll(uuid:Long):List<MovementItemLog>
        fun queryMovementPauseAll(uuid:Long):List<MovementPause>
        fun obtoinMovement():Movement
        fun obtainLoginState():Boolean
        fun delAllData()
        /**
         * Both getters return what initDB and initData loaded (a guest exerciser when none is
         * stored).
         */
        fun obtainAtExerciser(): ExerciserInfo
        fun obtainMovementInfo():MovementInfo
        fun initCreateItemData(projectItem: MovementItem, position: Int)
        fun obtainProjectPosition():Int
        fun obtainMovmentDataList():List<ComponentsItem>
        fun insterProjectUri(movementImgUrl: MovementImgUrl)
        fun insertConfigurationFileDB(configurationFileDB: ConfigurationFileDB)
        /**
         * The result is nullable, so callers must handle the case where no configuration file is
         * found for the given movement code and exerciser.
         */
        fun queryConfigurationFile(movementCode: String, exerciser: String): ConfigurationFileDB?
    }

    interface View : IView {
        fun obtainActivity(): Activity
        fun onDownloadSuccess(jsonFile: String)
    }

}
