/*
 * Holds one exerciser profile while it is edited and sends the edited profile to the server.
 * initExerciserInfo parses a JSON string into upExerciserInfo and keeps the raw string, so it must
 * run before any other member reads the lateinit field. The view edits that object in place, and
 * updataState reserializes it to compare with the stored string. saveUserInfo checks the name,
 * copies fields into ReviseUserInfoParams and posts them through the model. One second after the
 * reply arrives it parses it; on success it may update the cached current exerciser, then finishes
 * the activity.
 */
package cn.welraria.usermodel.presenter

import android.os.Handler
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.network.Api
import cn.welraria.common.util.L
import cn.welraria.usermodel.bean.params.ReviseUserInfoParams
import cn.welraria.usermodel.contract.IUserInfoContract
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

class UserInfoPresenter(view: IUserInfoContract.View?, model: IUserInfoContract.Model?) :
        BaseMvpPresenter<IUserInfoContract.View, IUserInfoContract.Model>(view, model) {
    var json = ""
    lateinit var upExerciserInfo: ExerciserInfo
    /**
     * 初始化参数
     */
    fun initExerciserInfo(dataJson: String) {
        json = dataJson
        val fromJson = Gson().fromJson(dataJson, ExerciserInfo::class.java)
        // Gson returns null for empty input, so an empty ExerciserInfo is used and the lateinit
        // field is always set after this call.
        upExerciserInfo = fromJson ?: ExerciserInfo()
    }

    /**
     * 判断是否为学生身份
     */
    fun obtainUExerciserRole(): Boolean {
        return upExerciserInfo.exerciserType == "STUDENT"
    }

    fun obtainExerciserInfo(): ExerciserInfo {
        return upExerciserInfo
    }

    /*检测数据是否改变*/
    val updataState: Boolean get() {
        val gson = Gson()
        //获取修改之后的json字符串
        val afterJson = gson.toJson(upExerciserInfo)

        // True means unchanged. The match is exact on the text, so source JSON with other field
        // order or spacing counts as changed even when every value is equal.
        return afterJson == json
    }

    // 参数判定后 提交修改后的数据
    fun saveUserInfo(){
        // A null, empty or whitespace-only name stops here with a toast, and no request is sent.
        if (upExerciserInfo.name == null || upExerciserInfo.name?.isBlank() == true) {
            mView.showToast("请输入姓名")
        } else {
            val reviseUserInfoParams = ReviseUserInfoParams()
            reviseUserInfoParams.id = upExerciserInfo.id
            reviseUserInfoParams.name = upExerciserInfo.name
            reviseUserInfoParams.organizationId = upExerciserInfo.organizationId
            reviseUserInfoParams.organizationName = upExerciserInfo.organizationName
            reviseUserInfoParams.organizationDomainName = upExerciserInfo.organizationDomainName
            reviseUserInfoParams.organizationDomainId = upExerciserInfo.organizationDomainId
            // Only gender 1 passes through; any other value, including 0 or unset, is sent as 2.
            reviseUserInfoParams.gender = if (upExerciserInfo.gender == 1) {
                1
            } else {
                2
            }
            reviseUserInfoParams.height = upExerciserInfo.height
            reviseUserInfoParams.weight = upExerciserInfo.weight
            reviseUserInfoParams.birthDate = upExerciserInfo.birthDate
            // year and gradeNumber overwrite the params' defaults only when extractData and the
            // field are both present.
            if (upExerciserInfo.extractData != null) {
                if (upExerciserInfo.extractData!!.year != null) {
                    reviseUserInfoParams.year = upExerciserInfo.extractData!!.year?.toInt() ?: 0
                }
                if (upExerciserInfo.extractData!!.gradeNumber != null) {
                    reviseUserInfoParams.gradeNumber = upExerciserInfo.extractData!!.gradeNumber?.toInt() ?: 0
                }
            }
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.ISTOKEN, true)

            mModel.saveExerciserInfo(reviseUserInfoParams).compose(Api.sTransformer)
                .subscribe(object : BaseObserver<ResponseBody>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mView.onShowDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // Handler() binds to the looper of the thread running onNext, and the
                        // dialog stays up for the extra second before the reply is handled.
                        Handler().postDelayed({
                            mView.onDialogADismiss()
                            // string() reads the body once; it is parsed from this one copy below.
                            val dataString = responseBody.string()
                            L.e(dataString)
                            val jsonObject = JSONObject.parseObject(dataString)
                            val code = jsonObject.getString("code")
                            val massage = jsonObject.getString("message")
                            val data = jsonObject.getString("data")
                            // The code is compared as text, so only the exact string "0" counts as
                            // success.
                            if ("0" == code) {
                                val exerciserInfo = Gson().fromJson(data, ExerciserInfo::class.java)
                                if (exerciserInfo != null) {
                                    // updateSameExercise
                                    val sharedPreferencesBox = SharedPreferencesBox.touch()
                                        .take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER) as ExerciserInfo?
                                    if (sharedPreferencesBox != null && sharedPreferencesBox.id == exerciserInfo.id) {
                                        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, upExerciserInfo)
                                        mView.onJumpAcitivity()
                                    }
                                }
                                mView?.showToast("更新成功")
                                // The activity closes on success whether or not the cache was
                                // updated.
                                mView.activity.finish()
                            } else {
                                // On a non-zero code the server message is shown and the activity
                                // stays open.
                                massage?.let { mView.showToast(massage) }
                            }
                        }, 1000)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The progress dialog opened in onSubscribe is also closed on failure, so
                        // it never stays up after an error.
                        mView.onDialogADismiss()
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
        }
    }
}
