/*
 * Asks the user to re-type the phone number saved under USERNAME. Only input that passes the
 * length, pattern and equality checks moves on: it either requests a verification code or opens
 * the add-new-phone route. The ARouter inject call in onCreate sets isPhone from the launching
 * intent, and that value picks the branch. A progress dialog covers the code request, and both the
 * success and error handlers wait one second before hiding it and acting.
 */
package cn.welraria.login.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.BaseObserver
import cn.welraria.login.model.GetCodeBody
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.network.Api
import cn.welraria.common.network.RetrofitManager
import cn.welraria.common.util.DoubleClickHelper
import cn.welraria.common.util.L
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.login.PhoneActivity
import cn.welraria.login.R

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import io.reactivex.disposables.Disposable

import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class IdentificationActivity : AppCompatActivity(R.layout.activity_identification), View.OnClickListener {
    var editTxt: EditText? = null
    var ivblack: ImageView? = null
    var tvBtnOk: TextView? = null
    var dialog: SquareProgressDialog? = null
    var tvTitle: TextView? = null
    var tvTitleTip: TextView? = null

    var isCheckID = false

    /**
     * Read from the "isPhone" intent extra during injection and left false when the extra is
     * absent; true skips the code request and routes straight to adding a new phone.
     */
    @JvmField
    var isPhone = false

    /**
     * Matched against the untrimmed input, so leading or trailing spaces fail here even though the
     * earlier length check trims them.
     */
    var pattern = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\\d{8}$"
    var phoneTxt = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any click can happen, so isPhone already holds the intent value.
        ARouter.getInstance().inject(this)
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.background))
        StatusBarUtil.StatusBarLightMode(this)
        ivblack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.title_tv)
        tvTitleTip = findViewById(R.id.title_tip_tv)
        editTxt = findViewById(R.id.edit_txt)
        // The input must equal this stored number exactly; the cast throws if the stored value is
        // not a String.
        phoneTxt = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.USERNAME) as String

        tvBtnOk = findViewById(R.id.tv_btn_ok)
        tvBtnOk?.setOnClickListener(this)
        ivblack?.setOnClickListener(this)
        // Starts the button opaque; the watcher switches it to 0.6 alpha whenever the field
        // becomes empty.
        setTextOkStyle(false)
        addTextWatcherView()
        dialog = SquareProgressDialog()
    }
    /**
     * true dims the button and false makes it opaque; this only changes appearance and never
     * blocks clicks.
     */
    fun setTextOkStyle(t: Boolean) {
        if (!t) {
            this.tvBtnOk?.alpha = 1F
        } else {
            this.tvBtnOk?.alpha = 0.6F
        }
    }
    fun addTextWatcherView() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setTextOkStyle(s.toString() == null || s.toString().isEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        editTxt?.removeTextChangedListener(textWatcher)
        editTxt?.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View?) {
        // Repeated taps on the same view id inside DoubleClickHelper's window are ignored.
        if (DoubleClickHelper.isFastDoubleClick(v?.id.toString())) {
            return
        }
        when (v?.id) {
            R.id.tv_btn_ok -> {
                // Rejects blank input and any trimmed length other than 11; for example, a
                // 10-digit entry gets the same toast as every other failure.
                if (editTxt?.text.toString().trim().isNullOrBlank()||editTxt?.text.toString().trim().length>11||editTxt?.text.toString().trim().length<11) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                if (!Pattern.compile(pattern).matcher(editTxt?.text.toString()).matches()) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                // A well-formed number is still refused unless it matches the saved one character
                // for character.
                if (phoneTxt!=editTxt?.text.toString()){
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                if (!isPhone) {
                    getPhoenCode(editTxt?.text.toString())
                }else{
                    ARouter.getInstance().build("/login/addNewPhone").navigation()
                    finish()
                }
            }
            R.id.iv_back -> {
                this.finish()
            }
        }
    }

    fun showDialogView() {
        if (dialog != null) {
            dialog?.popup(this)
        }
    }

    fun hideDialogView() {
        if (!this.isFinishing && dialog != null) {
            dialog?.dismiss()
        }
    }


    /**
     * Sends a type-2 code request for the given number, signed with PhoneActivity.stringFromJNI.
     */
    fun getPhoenCode(p: String) {
        showDialogView()
        val body = GetCodeBody()
        body.type = 2
        body.mobile = p
        body.sign = PhoneActivity.stringFromJNI(p, "product", "", 2)
        RetrofitManager.getInstance().getCommonService()
            .getMobileCode(createRequestBody(body))
            .compose(Api.sTransformer)
            .subscribe(object : BaseObserver<ResponseBody>() {
                override fun onNext(responseBody: ResponseBody) {
                    // Waits 1000 ms before hiding the dialog and reading the body, so the dialog
                    // stays up at least that long after the response.
                    Handler().postDelayed({
                        hideDialogView()
                        val s = responseBody.string()
                        L.e(s.toString())
                        // An unparseable body falls back to an empty object, so code is empty and
                        // the else branch toasts an empty message.
                        val json = try { JSONObject(s) } catch (e: JSONException) { JSONObject() }
                        val code = json.optString("code")
                        when (code) {
                            "0" -> {
                                // Opens the code screen with type 2, the typed number and request
                                // code 119.
                                ARouter.getInstance().build("/login/codeActivity")
                                    .withInt("type", 2)
                                    .withString("phoneNum", editTxt?.text.toString())
                                    .navigation(
                                        this@IdentificationActivity,
                                        119
                                    )
                                finish()
                            }
                            else -> ToastUtils.show(json.optString("message").orEmpty())
                        }
                    }, 1000)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                // Uses the same one-second delay as success and hides the dialog before
                // BaseObserver handles the error.
                override fun onError(e: Throwable) {
                    Handler().postDelayed(
                        {
                            hideDialogView()
                            super.onError(e)
                        }, 1000
                    )
                }
            })
    }

    /**
     * Serializes any object to JSON with Gson and labels it with a UTF-8 JSON media type.
     */
    protected fun createRequestBody(obj: Any): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(obj))
    }
}
