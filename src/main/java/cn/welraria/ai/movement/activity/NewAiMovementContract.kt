/*
 * Declares the MVP contract for the newer AI movement activity. The model exposes exerciser,
 * login, title, target and component data. It also builds an UploadRecordParam from sections,
 * actions, pauses, quality and feedback, which saveData returns. The view shows and dismisses
 * dialogs, supplies the Activity and the movement info JSON, and receives a downloaded file.
 */
package cn.welraria.ai.movement.activity

import android.app.Activity
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB
import cn.welraria.common.DB.NewMovement.MovementHelperUtil
import cn.welraria.common.base.BaseContract
import cn.welraria.common.base.basemvp.IModel
import cn.welraria.common.base.basemvp.IView
import cn.welraria.common.bean.sportItem.ComponentsItem
import cn.welraria.common.result.bean.param.UploadRecordParam

class NewAiMovementContract : BaseContract(){

    interface Model : IModel {
        fun getExerciserID(): String
        fun getLoginState(): Boolean

        fun getMovementTitleTip(): String
        fun getMovementTitle(): String
        fun getPosition():Int
        /**
         * The list is nullable, so callers must handle a model that holds no component list.
         */
        fun getMovmentInfoList():List<ComponentsItem>?
        fun getMovementTarget(): Long
        fun getPlan():Boolean

        fun getComponentsItem(): ComponentsItem
        fun getComponentsSize(): Int
        fun setPauseDetail(pauseStartTime: Long, pauseEndTime: Long)

        fun delSp()
        fun setActionsParam(startTime: Long, endTime: Long, feedbackResult: Double)
        fun setQuakityDatail(quality: Int)
        fun createSectionsParam(type:Int)
        fun endSectionsParam(exerciseQuantity: Int, feedbackResult: Double)
        fun initExerciseRecordParam()
        fun getToExerciseRecordParam()
        fun setExerciseRecordParamFeedBack(estimate: String)
        fun saveData():UploadRecordParam
        /**
         * Despite its name, it takes no argument and returns an Int.
         */
        fun setPosition(): Int
        /**
         * The first argument may be null (no movement info), as in MovementContract.Model.initData.
         */
        fun initData(
            movementInfoJson: String?,
            movement: String,
            movementHelperUtil: MovementHelperUtil,

            )


        fun insertConfigurationFileDB(configurationFileDB: ConfigurationFileDB)

        /**
         * The result is nullable, as in MovementContract.Model, so callers must check it before
         * use.
         */
        fun queryConfigurationFile(movementCode: String, exerciser: String): ConfigurationFileDB?

    }

    interface View : IView {
        fun onDialogADismiss()
        fun onShowDialog()
        /**
         * Returns a non-null String, though the first parameter of initData accepts null.
         */
        fun getMovementInfoListJson(): String
        fun obtainActivity(): Activity
        fun onDownloadSuccess(jsonFile: String)
    }

}
