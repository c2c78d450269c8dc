/*
 * Asks the server for the latest app version and tells the settings view whether an update is
 * needed. The body is parsed with fastjson; only code "0" with a non-empty data object whose
 * current flag is false leads to needUpData with the version label, package URL, description and
 * enforce flag, and every other reply leads to notNeedUpData.
 */
package cn.welraria.usermodel.presenter

import cn.welraria.common.base.BaseObserver
import cn.welraria.common.base.basemvp.BaseMvpPresenter
import cn.welraria.common.network.Api
import cn.welraria.common.network.RetrofitManager
import cn.welraria.usermodel.contract.ISettingContract
import com.alibaba.fastjson.JSONObject
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

class SettingPresenter(view: ISettingContract.View, mode: ISettingContract.Mode) :
    BaseMvpPresenter<ISettingContract.View, ISettingContract.Mode>(view, mode) {
    /**
     * Typed copies of the constructor arguments, used by the observer callbacks below.
     */
    var view: ISettingContract.View
    var mode: ISettingContract.Mode

    init {
        this.view = view
        this.mode = mode
    }

    fun getLastVersion() {
        RetrofitManager.getInstance(true).commonService.getLastVersion(1).compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBody) {
                    val str = t.string()
                    val parseObject = JSONObject.parseObject(str)
                    val code = parseObject.getString("code")
                    val massage = parseObject.getString("massage")
                    val data = parseObject.getString("data")
                    if (code == "0") {
                        if (data != null && data != "") {
                            val dataObject = JSONObject.parseObject(data)
                            val description: String? = dataObject.getString("description")
                            val packageUrl = dataObject.getString("packageUrl")
                            val enforce = dataObject.getBoolean("enforce")
                            val current: Boolean = dataObject.getBoolean("current")
                            // A false current flag is the only path to needUpData; versionLabel is
                            // read only there and may be null.
                            if (current) {
                                view.notNeedUpData()
                            } else {
                                val versionLabel: String? = dataObject.getString("versionLabel")
                                view.needUpData(versionLabel, packageUrl, description, enforce)
                            }
                        } else {
                            view.notNeedUpData()
                        }
                    } else {
                        view.notNeedUpData()
                    }
                }

                // Errors call neither needUpData nor notNeedUpData; the view only gets
                // hiddenDialog.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hiddenDialog()
                }

                // The dialog callbacks run only from onError and onComplete, since onSubscribe
                // adds nothing beyond the base observer.
                override fun onComplete() {
                    super.onComplete()
                    view.showDialog()

                }
            })
    }
}
