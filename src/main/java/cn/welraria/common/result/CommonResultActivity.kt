/*
 * ARouter injects the launch extras, then onCreate picks a source. That source is either a server
 * reply parsed by CommonResultPresenter or a local guest record that showLocalRecord builds into a
 * single scope. Both paths end in showSummary for the header and in showFields. showFields links a
 * horizontal scope list to a list of project cards through fields and fieldPosition. Login,
 * exerciser selection and collection go out through ARouter with request codes and come back in
 * onActivityResult, which hands control back to the presenter. The presenter calls back through
 * the CommonREsultContract.View overrides to show dialogs, the share sheet, the collect state and
 * the parsed result.
 */
package cn.welraria.common.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.R
import cn.welraria.common.SharedPreferences.SharedPreferencesBox
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate
import cn.welraria.common.base.AppLoginState
import cn.welraria.common.bean.ExerciserInfo
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.modelUtil.ActivityRequestCode
import cn.welraria.common.result.adapter.ProjectAdapter
import cn.welraria.common.result.adapter.RankingAdapter
import cn.welraria.common.result.bean.param.UploadRecordParam
import cn.welraria.common.result.bean.resultBean.ResultField
import cn.welraria.common.result.contract.CommonREsultContract
import cn.welraria.common.result.mode.CommonResultMode
import cn.welraria.common.result.presenter.CommonResultPresenter
import cn.welraria.common.result.share.ShareWindow
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.common.util.UtilCommon

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

/**
 * 运动结果页 (/common/resultActivity).
 *
 * With resultSportJson (a {code, message, data} reply whose data is a ResultFieldList) it shows the
 * uploaded record: its scopes (class ... nation) and a score card per project. Without it, a guest's
 * uploadRecordJson is shown from the local record and a login button sits on each card; after login
 * the presenter resolves the exerciser (several → /common/selectTrainer) and uploads the record.
 * projectSportJson (the components of the workout) is what collect saves.
 */
class CommonResultActivity : AppCompatActivity(), CommonREsultContract.View, View.OnClickListener {

    // 由 CommonResultActivity$$ARouter$$Autowired 从 Intent 中注入
    @JvmField
    var resultSportJson: String? = null

    /**
     * This is the workout's components JSON. When it is blank the collect button is hidden and
     * getMovementCollectionLitt returns an empty string.
     */
    @JvmField
    var projectSportJson: String? = null

    /**
     * This is the guest record JSON. saveData parses it again on each call, so it has to stay set
     * until the upload is built.
     */
    @JvmField
    var uploadRecordJson: String? = null

    /** 1: opened at the end of an AI workout. */
    @JvmField
    var projectSportType: Int = 0

    // Older callers send the total score, the titles, the type and the target day instead.
    @JvmField
    var projectScoreAll: Double = 0.0

    /**
     * When non-null, this replaces the tip line, and projectTitle likewise replaces the header
     * title in showSummary; otherwise the tip stays empty and the title falls back to the record's
     * name.
     */
    @JvmField
    var projectTitleTip: String? = null

    @JvmField
    var projectTitle: String? = null

    @JvmField
    var projectType: Int = 0

    @JvmField
    var target: Int = 0

    /**
     * The presenter is created in onCreate after injection, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CommonResultPresenter

    /** True while the record shown is a guest's, not yet uploaded. */
    var needLogin = false
    /**
     * These are the scopes currently shown. showFields replaces the whole list, and clicks and
     * share read it by fieldPosition.
     */
    var fields: MutableList<ResultField> = ArrayList()
    /**
     * This is the index of the selected scope in fields. It is kept across showFields calls unless
     * it falls outside the new list.
     */
    var fieldPosition = 0
    /**
     * This is the saved combination's id, set through mCollectId. An empty value means none is
     * known, so a click collects instead of cancelling.
     */
    var collectId = ""
    /**
     * getExerciserInfo uses this only when no exerciser is stored in preferences.
     */
    var exerciser: ExerciserInfo? = null

    private var rankingAdapter: RankingAdapter? = null
    private var projectAdapter: ProjectAdapter? = null
    private var progressDialog: SquareProgressDialog? = null
    private var shareWindow: ShareWindow? = null
    private lateinit var collectTv: CheckedTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_result)
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, R.color.background))
        StatusBarUtil.StatusBarLightMode(this)
        // Injection has to come before initView and the branch below, because both read the
        // injected fields.
        ARouter.getInstance().inject(this)
        presenter = CommonResultPresenter(this, CommonResultMode())
        initView()
        // A server reply takes precedence. A guest record is shown only when resultSportJson is
        // blank, and with both blank the page keeps its empty layout.
        if (!resultSportJson.isNullOrBlank()) {
            updataActivityUi(resultSportJson!!, false)
        } else if (!uploadRecordJson.isNullOrBlank()) {
            // Gson throws on malformed JSON here, so a bad uploadRecordJson ends onCreate with an
            // exception.
            showLocalRecord(Gson().fromJson(uploadRecordJson, UploadRecordParam::class.java))
        }
        // The workout is over: the server may let this exerciser start another one.
        if (projectSportType == 1 && isLogin()) {
            presenter.onReportedEndMotionStatus(currentExerciserId())
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "运动结果"
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        collectTv = findViewById(R.id.result_collect_tv)
        collectTv.setOnClickListener(this)
        // Only a workout with its components can be saved as a combination.
        collectTv.visibility = if (projectSportJson.isNullOrBlank()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.result_share_tv).setOnClickListener(this)
        findViewById<View>(R.id.result_done_tv).setOnClickListener(this)
        // Scopes scroll horizontally and project cards scroll vertically.
        findViewById<RecyclerView>(R.id.result_ranking_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.result_project_rv).layoutManager = LinearLayoutManager(this)
    }

    /** A guest's workout: one card per exercised project, scored locally, under no scope. */
    private fun showLocalRecord(param: UploadRecordParam) {
        // This marks the page as a guest's. The cards then show the login button, share goes to
        // login, and onActivityResult starts the upload after login.
        needLogin = true
        val items = ArrayList<ResultField.ItemsResultsBean>()
        // A missing record or sections list gives an empty item list, so one scope with no cards
        // is shown.
        for (s in param.exerciseRecordParam?.sections ?: emptyList()) {
            // Only EXERCISE sections make cards; REST sections and sections with a null type are
            // skipped.
            if (s.type != "EXERCISE") {
                continue
            }
            val q = s.exerciseQuakityDatail
            // A null quality detail gives null perfect, good and done counts, and a null section
            // score becomes 0.0.
            items.add(ResultField.ItemsResultsBean(q?.perfect, q?.good, q?.done, s.name, s.imageUrl, s.qualityScore ?: 0.0))
        }
        val field = ResultField()
        field.fieldName = "运动爱好者"
        field.itemsResults = items
        val record = param.exerciseRecordParam
        // planName is preferred over dayOfplanName. exerciseTime is widened from Integer to Long
        // and passed as seconds.
        showSummary(
            record?.planName ?: record?.dayOfplanName,
            record?.qualityScore,
            record?.exerciseTime?.toLong(),
            record?.calorie
        )
        showFields(mutableListOf(field))
    }

    private fun showSummary(name: String?, score: Double?, seconds: Long?, calorie: Long?) {
        // The caller's title is used first, then the record's name, then the fixed fallback.
        findViewById<TextView>(R.id.result_title_tv).text = projectTitle ?: name ?: "本次运动"
        findViewById<TextView>(R.id.result_tip_tv).text = projectTitleTip ?: ""
        // A positive projectScoreAll wins over the record's score. For example, projectScoreAll
        // 0.0 with a score of 87.6 gives a total of 87.6, which toInt truncates to 87.
        val total = if (projectScoreAll > 0) projectScoreAll else score ?: 0.0
        findViewById<TextView>(R.id.result_score_tv).text = "综合得分 ${total.toInt()}"
        // Seconds become milliseconds before formatting, so 95 seconds is passed as 95000; a null
        // value counts as 0.
        findViewById<TextView>(R.id.result_time_tv).text = "用时 " + UtilCommon.fromMMss((seconds ?: 0L) * 1000)
        findViewById<TextView>(R.id.result_calorie_tv).text = "消耗 ${calorie ?: 0} 千卡"
    }

    private fun showFields(list: MutableList<ResultField>) {
        fields = list
        // A shorter list could leave fieldPosition out of range. With fieldPosition 3 and two
        // scopes it resets to 0. An empty list also resets it, and getOrNull below then yields no
        // field.
        if (fieldPosition >= fields.size) {
            fieldPosition = 0
        }
        // A new adapter is built on each call, with fieldPosition highlighted at the start.
        rankingAdapter = RankingAdapter(this, fields, fieldPosition, object : RankingAdapter.OnItemClick {
            override fun onItemClickBg(p: Int, name: String) {
                fieldPosition = p
                rankingAdapter?.upDataItem(p)
                // The current needLogin is passed so the cards keep their login button while the
                // record is a guest's. A scope with null items shows an empty list.
                projectAdapter?.upData(fields[p].itemsResults ?: ArrayList(), name, needLogin)
            }
        })
        findViewById<RecyclerView>(R.id.result_ranking_rv).adapter = rankingAdapter
        val field = fields.getOrNull(fieldPosition)
        // With no field, the card list is empty and the scope name is blank.
        projectAdapter = ProjectAdapter(field?.itemsResults ?: ArrayList(), needLogin, field?.fieldName ?: "", this)
        projectAdapter?.setonProjectClickListener(object : ProjectAdapter.OnProjectClickListener {
            override fun onProjectLogin() {
                toLogin()
            }
        })
        findViewById<RecyclerView>(R.id.result_project_rv).adapter = projectAdapter
    }

    private fun toLogin() {
        // Login is started for a result under LOGIN_CODE, so its return reaches onActivityResult.
        ARouter.getInstance().build("/login/loginActivity")
            .withInt("loginCode", ActivityRequestCode.LOGIN_CODE)
            .navigation(this, ActivityRequestCode.LOGIN_CODE)
    }

    private fun isLogin(): Boolean {
        // The user counts as logged in only when the stored LOGIN value equals LOGIN_SUCCESS; any
        // other value counts as logged out.
        return SharedPreferencesBox.touch().take<Int>(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS
    }

    private fun currentExerciserId(): String? {
        return SharedPreferencesBox.touch().take<String>(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch ignores resultCode and relies on the stored login state. It acts only while
        // needLogin is true, so it does nothing once the record came from the server.
        if (requestCode == ActivityRequestCode.LOGIN_CODE && needLogin && isLogin()) {
            // Signed in now: find whose record it is, then upload it.
            presenter.getUerList()
        } else if (requestCode == ActivityRequestCode.COMMON_TO_USER && resultCode == ActivityRequestCode.COMMON_TO_USER) {
            // An exerciser was picked and stored: upload the record as theirs.
            exerciser = getExerciserInfo()
            presenter.saveData()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back, R.id.result_done_tv -> finish()
            R.id.result_collect_tv -> {
                // A guest goes to login first. Returning from login does not collect, so the click
                // has to be repeated.
                if (!isLogin()) {
                    toLogin()
                } else if (collectTv.isChecked && collectId != "") {
                    presenter.onCancelCollection(collectId)
                } else {
                    presenter.onCollectionSport(projectSportJson)
                }
            }
            R.id.result_share_tv -> share()
        }
    }

    /**
     * Several projects: pick which to share on /common/share. One: the server gives a share id and
     * the share sheet opens.
     */
    private fun share() {
        // While the record is a guest's or nobody is logged in, share opens login instead.
        if (needLogin || !isLogin()) {
            toLogin()
            return
        }
        // With no selected scope or null items nothing happens, and zero items also does nothing
        // below.
        val field = fields.getOrNull(fieldPosition) ?: return
        val items = field.itemsResults ?: return
        if (items.size > 1) {
            // With several cards, the whole scope goes as JSON to the share screen, together with
            // the header title and the record id from the presenter's parsed result.
            ARouter.getInstance().build("/common/share")
                .withString("allSportItems", Gson().toJson(field))
                .withString("content", findViewById<TextView>(R.id.result_title_tv).text.toString())
                .withString("recordId", presenter.getBeanData().recordSumary?.recordId)
                .withString("m_content", field.fieldName)
                .navigation(this)
        } else if (items.size == 1) {
            // With one card, the presenter requests a share for the selected scope by its index.
            presenter.getRecordShare(fieldPosition)
        }
    }

    override fun getExerciserInfo(): ExerciserInfo {
        // This never returns null. The stored current exerciser comes first, then the exerciser
        // field, then an empty ExerciserInfo.
        return SharedPreferencesBox.touch().take<ExerciserInfo>(SharedPreferencesDelegate.DataName.CURRENTEXERCISER)
            ?: exerciser ?: ExerciserInfo()
    }

    override fun onJumpTrainer(toJson: String, s: String) {
        // The selection returns under COMMON_TO_USER, and onActivityResult uploads only when the
        // result code is that same constant.
        ARouter.getInstance().build("/common/selectTrainer")
            .withString("mExerciserInfoJson", toJson)
            .withString("mExerciserIdJson", s)
            .navigation(this, ActivityRequestCode.COMMON_TO_USER)
    }

    override fun onShowDialog() {
        // One dialog instance is reused each time it is shown.
        if (progressDialog == null) {
            progressDialog = SquareProgressDialog.newInstance()
        }
        progressDialog?.popup(this)
    }

    override fun onDialogADismiss() {
        // The dialog is closed only when it is added, so a dialog that was never shown or is
        // already removed is left alone.
        if (progressDialog?.isAdded == true) {
            progressDialog?.close()
        }
    }

    override fun showShareBottom(id: String, name: String) {
        if (shareWindow == null) {
            shareWindow = ShareWindow(this)
        }
        // The header title serves as both the share title and the share text.
        val title = findViewById<TextView>(R.id.result_title_tv).text.toString()
        // No local thumbnail: an empty path gives the share no image.
        shareWindow?.show(title, title, "运动结果", "https://share.example/?id=$id&name=$name", "")
    }

    /** json: the upload's or the caller's {code, message, data} reply. */
    override fun updataActivityUi(json: String, needLogin: Boolean) {
        // The presenter parses and keeps the reply, and getBeanData below reads that parsed copy,
        // so this call must come first.
        presenter.getJsonToBean(json)
        // This is set before showFields so the cards get the caller's login state.
        this.needLogin = needLogin
        val result = presenter.getBeanData()
        val summary = result.recordSumary
        // exerciseTime is preferred, with keepTime used when it is null. dayOfPlanName is the name
        // passed to showSummary.
        showSummary(result.dayOfPlanName, summary?.qualityScore, summary?.exerciseTime ?: summary?.keepTime, summary?.calorie)
        showFields(result.conciseStatistic ?: ArrayList())
        if (isLogin() && !projectSportJson.isNullOrBlank()) {
            // Collect state is queried only when someone is logged in and there are components to
            // save.
            presenter.getCollectionState(null)
        }
    }

    override fun mCollectId(id: String) {
        collectId = id
    }

    /** The guest record with the exerciser now signed in as its owner. */
    override fun saveData(): UploadRecordParam {
        // The record is parsed again on each call, so changes made to an earlier returned object
        // do not carry over.
        val param = Gson().fromJson(uploadRecordJson, UploadRecordParam::class.java)
        val e = getExerciserInfo()
        // The owner is always the resolved exerciser. Gender and grade replace the record's values
        // only when the exerciser has them.
        param.id = e.id
        e.gender?.let { param.gender = it }
        e.extractData?.gradeNumber?.let { param.keyword = it }
        return param
    }

    override fun updataUserInfo(ex: ExerciserInfo) {
        exerciser = ex
    }

    override fun onRbtChoose(isT: Boolean) {
        collectTv.isChecked = isT
        // The checked state and the label change together.
        collectTv.text = if (isT) "已收藏" else "收藏"
    }

    override fun getMovementCollectionLitt(): String {
        // A null value becomes an empty string.
        return projectSportJson ?: ""
    }

    override fun getAiActivity(): Activity? {
        return this
    }

    override fun onDestroy() {
        // The share window is dismissed and the presenter released before super.onDestroy.
        shareWindow?.dismiss()
        presenter.onDestroy()
        super.onDestroy()
    }
}
