/*
 * Declares the view and model roles of the result screen's MVP contract. The view supplies the
 * current ExerciserInfo, the UploadRecordParam built by saveData and a possibly null Activity, and
 * receives navigation, dialog, sharing, collection and UI-update calls.
 */
package cn.welraria.common.result.contract

import android.app.Activity

import cn.welraria.common.base.basemvp.IModel
import cn.welraria.common.base.basemvp.IView
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.result.bean.param.UploadRecordParam

interface CommonREsultContract {

    interface View : IView {
        fun getExerciserInfo(): ExerciserInfo //当前登录用户
        fun onJumpTrainer(toJson: String, s: String)//跳转运动
        fun onShowDialog()//显示埋点dialog
        fun onDialogADismiss()//dismiss埋点dialog
        fun showShareBottom(id: String, name: String)//分享收藏底部弹框
        fun updataActivityUi(json: String, needLogin: Boolean)//更新运动后按钮ui
        fun mCollectId(id: String)//更新当前收藏id
        fun saveData(): UploadRecordParam//保存数据
        fun updataUserInfo(ex: ExerciserInfo)//更新用户信息
        fun onRbtChoose(isT: Boolean) // 是否显示选中
        fun getMovementCollectionLitt(): String //获取收藏列表
        fun getAiActivity(): Activity?
    }
    /**
     * Model adds no members, so any IModel implementation satisfies it.
     */
    interface  Model : IModel {

    }
}
