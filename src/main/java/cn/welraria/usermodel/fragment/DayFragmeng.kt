/*
 * Shows a user's sport statistics for one period type: day, week or month, or the cumulative
 * total, picked by the "Type" argument. For day, week and month, the presenter first loads a paged
 * list of period summaries into a horizontal slider RecyclerView. Selecting an entry asks the
 * presenter for that period's detailed statistic, which comes back through
 * getPersonalStatisticData and fills the star, strongest-single and most-frequent sections. The
 * cumulative type skips the slider and tabs and requests one statistic directly. Shared state such
 * as mList, old, isPageLoading and the presenter's page and isMaxPage fields tie the slider
 * callbacks, paging and refresh on re-show together.
 */
package cn.welraria.usermodel.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.common.base.basemvp.BaseMvpFragment
import cn.welraria.common.dialog.SquareProgressDialog
import cn.welraria.common.util.FontsUtils
import cn.welraria.usermodel.R
import cn.welraria.usermodel.adapter.DaySportStatisticsAdapter
import cn.welraria.usermodel.adapter.MostFrequentlySinglesAdapter
import cn.welraria.usermodel.adapter.StrongestSingleAdapter
import cn.welraria.usermodel.bean.statistics.MostFrequentlySingles
import cn.welraria.usermodel.bean.statistics.PersonalStatistic
import cn.welraria.usermodel.bean.statistics.PersonalStatisticAbstract
import cn.welraria.usermodel.bean.statistics.StrongestSingle
import cn.welraria.usermodel.contract.IBaseSportStatisticsContract
import cn.welraria.usermodel.mode.BaseSportStatisticsModel
import cn.welraria.usermodel.presenter.BaseSportStatisticsPresenter
import cn.welraria.usermodel.util.FixLinearSnapHelper
import com.google.android.material.tabs.TabLayout
import com.leon.myapplication.horizontalpicker.SliderLayoutManager
import java.util.ArrayList
import java.util.Calendar

/**
 * The fragment is its own MVP view and the slider adapter's listener, so presenter results and
 * adapter events all land in the methods below.
 */
class DayFragmeng : BaseMvpFragment<BaseSportStatisticsPresenter>(), IBaseSportStatisticsContract.View, DaySportStatisticsAdapter.OnAdapterListener {

    companion object {
        /**
         * Stores fragmentId under "Type"; onAttach reads it back into type, with 0 (day) when it
         * is missing.
         */
        fun newInstance(fragmentId: Int): Fragment {
            val fragment = DayFragmeng()
            val bundle = Bundle()
            bundle.putInt("Type", fragmentId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 根据评分获取颜色
         * */
        fun scoreRankTextColor(txt: String, context: Context): Int {
            // Any string other than "S", "A" or "B" falls through to the C colour, including an
            // empty string.
            return when (txt) {
                "S" -> ContextCompat.getColor(context, cn.welraria.common.R.color.txt_score_s)
                "A" -> ContextCompat.getColor(context, cn.welraria.common.R.color.txt_score_a)
                "B" -> ContextCompat.getColor(context, cn.welraria.common.R.color.txt_score_b)
                else -> ContextCompat.getColor(context, cn.welraria.common.R.color.txt_score_c)
            }
        }

        /**
         * 根据评分获取背景
         * */
        fun scoreRankTextBgColor(txt: String, context: Context): Drawable? {
            // Same mapping as scoreRankTextColor, but returns a background drawable; unknown ranks
            // get the C drawable.
            return when (txt) {
                "S" -> ContextCompat.getDrawable(context, cn.welraria.common.R.drawable.shape_corner6_fillet_grade_bg_s)
                "A" -> ContextCompat.getDrawable(context, cn.welraria.common.R.drawable.shape_corner6_fillet_grade_bg_a)
                "B" -> ContextCompat.getDrawable(context, cn.welraria.common.R.drawable.shape_corner6_fillet_grade_bg_b)
                else -> ContextCompat.getDrawable(context, cn.welraria.common.R.drawable.shape_corner6_fillet_grade_bg_c)
            }
        }

        /**
         * Bands are checked from the top: 90 and above is S, 80–89 is A, 70–79 is B, and anything
         * lower is C. For example, 85 fails the first test and passes the second, giving "A",
         * while 69 gives "C".
         */
        fun scoreRank(rk: Int): String {
            return when {
                rk >= 90.0 -> "S"
                rk < 90.0 && rk >= 80 -> "A"
                rk < 80 && rk >= 70 -> "B"
                else -> "C"
            }
        }
    }


    /**
     * Root view inflated in onCreateView; every other view field is looked up from it there, so
     * they stay null before onCreateView runs.
     */
    var dayView: View? = null
    var rv: RecyclerView? = null
    var tabLayout: TabLayout? = null
    var tvYear: TextView? = null

    //星耀
    var llXing: LinearLayout? = null
    var tvXingTitle: TextView? = null
    var tvXingScore: TextView? = null
    var tvXingLevel: TextView? = null
    var tvXingTime: TextView? = null

    //无数据
    var rlNotData: RelativeLayout? = null
    var llHaveData: LinearLayout? = null

    //最强单项
    var llStringSingle: LinearLayout? = null
    var rvStringSingle: RecyclerView? = null

    //最常运动
    var lloften: LinearLayout? = null
    var rvMost: RecyclerView? = null

    //累计运动
    var rlTotal: RelativeLayout? = null
    var tvCumulativeTime: TextView? = null
    var tvCumulativeCalorie: TextView? = null
    var tvCumulativeDay: TextView? = null

    //calorie_rl time_rl
    var tvTipTime: RelativeLayout? = null
    var tvTipCalorie: RelativeLayout? = null
    var tvTime: TextView? = null
    var tvCalorie: TextView? = null

    //日周年使用
    var rlDayWeekYear: RelativeLayout? = null
    var tvLeftTxt1: TextView? = null
    var tvLeftTxt2: TextView? = null
    var tvLeftTxt3: TextView? = null
    var tvLeftTxt4: TextView? = null
    var tvLeftTxt5: TextView? = null
    var llLeftLayout: LinearLayout? = null

    var tvRightTxt1: TextView? = null
    var tvRightTxt2: TextView? = null
    var tvRightTxt3: TextView? = null
    var tvRightTxt4: TextView? = null
    var tvRightTxt5: TextView? = null
    var llRightLayout: LinearLayout? = null

    //共用使用
    var iv_yuan: ImageView? = null

    /**
     * Decides which flow runs: 3 takes the cumulative path with no tabs or slider, and any other
     * value uses the tabbed slider. Values above 2 other than 3 get the month tip text.
     */
    var type: Int = 0 //0:日  1：周  2：月 3：累计

    var llFragmengLayout: LinearLayout? = null

    var llTop: LinearLayout? = null
    var llTopTimeCalorie: LinearLayout? = null
    var llTopTipTimeCalorie: LinearLayout? = null

    var tvTimeTip: TextView? = null
    var tvCalorieTip: TextView? = null

    /**
     * Index of the selected tab (0 time, 1 calorie, 2 both), which showViewModel and onScale read.
     * The cumulative path sets it to 3, so showViewModel then hides the time and calorie figures
     * and the right axis.
     */
    var subTitleType = 0
    /**
     * Tab captions: time, calorie, all. Their order must match the meaning of subTitleType values
     * 0–2.
     */
    var subTitleList = arrayOf("时间", "热量", "全部")
    var subTitlePosition = 0
    /**
     * Backing list shared with DaySportStatisticsAdapter. After the first load it starts with two
     * empty placeholder entries, so the first real summary is at index 2.
     */
    var mList: MutableList<PersonalStatisticAbstract>? = java.util.ArrayList()
    var strongList: MutableList<StrongestSingle> = java.util.ArrayList()
    var adapter: DaySportStatisticsAdapter? = null
    var strongAdapter: StrongestSingleAdapter? = null
    var mostSingleAdapter: MostFrequentlySinglesAdapter? = null

    /**
     * RecyclerView width measured after layout and passed to the adapter's constructor, so it must
     * be set before initRecyclerView runs.
     */
    var rvWight = 0
    /**
     * Only assigned in initRecyclerView; onSelectItem uses it, so adapter callbacks must not
     * arrive before the slider is built.
     */
    lateinit var layoutManager: SliderLayoutManager

    var dialog: SquareProgressDialog? = null
    var vLine: View? = null
    /**
     * Defaults used until the posted measurement of line_view replaces them.
     */
    var lineVWight: Int = 1
    var lineVHight: Int  = 160
    /**
     * Makes the post-layout setup in onCreateView run only once, and makes onHiddenChanged skip
     * reloads until that setup has happened.
     */
    var isFragmentCreate = false
    /**
     * Last slider position for which a detailed statistic was requested. It stops repeated
     * onItemSelected calls for the same position from issuing the same request again.
     */
    var old = -1
    var oldPosition = -1
    var mYear = ""
    /**
     * True while a next-page request is in flight. It is cleared by getTopData, hideDialog and a
     * refresh in onHiddenChanged, so the next page can be requested again.
     */
    private var isPageLoading = false
    override fun createPresenter(): BaseSportStatisticsPresenter {
        return BaseSportStatisticsPresenter(this, BaseSportStatisticsModel())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments may be absent, in which case type keeps its default of 0.
        arguments?.let {
            type = it.getInt("Type", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dayView = inflater.inflate(R.layout.activity_sports_statistics, container, false)
        llFragmengLayout = dayView?.findViewById(R.id.ll_fragment_id_layout)
        vLine = dayView?.findViewById(R.id.line_view)
        // Measured sizes are only known after layout, so they are read in a posted runnable; 1 and
        // 160 are the fallbacks if the view is gone.
        vLine?.post(Runnable {
            lineVWight = vLine?.measuredWidth ?: 1
            lineVHight = vLine?.measuredHeight ?: 160
        })
        tvTipTime = dayView?.findViewById(R.id.time_rl)
        tvTipCalorie = dayView?.findViewById(R.id.calorie_rl)
        tvTime = dayView?.findViewById(R.id.tv_sport_time)
        tvCalorie = dayView?.findViewById(R.id.tv_sport_calorie)
        llTop = dayView?.findViewById(R.id.ll_tp)

        llTopTimeCalorie = dayView?.findViewById(R.id.top_time_calorie_ll)
        llTopTipTimeCalorie = dayView?.findViewById(R.id.top_time_calorie_tip_ll)

        llHaveData = dayView?.findViewById(R.id.t_info_ll)
        rlNotData = dayView?.findViewById(R.id.not_data_layout)
        tabLayout = dayView?.findViewById(R.id.tab_layout)
        tvYear = dayView?.findViewById(R.id.year_tv)
        rv = dayView?.findViewById(R.id.rv)
        iv_yuan = dayView?.findViewById(R.id.iv_yuan)
        tvTimeTip = dayView?.findViewById(R.id.tv_sport_time_subtitle)
        tvCalorieTip = dayView?.findViewById(R.id.tv_sport_calorie_subtitle)
        //日周年使用
        rlDayWeekYear = dayView?.findViewById(R.id.figure_rl)
        rlTotal = dayView?.findViewById(R.id.sport_count_rl)
        tvLeftTxt1 = dayView?.findViewById(R.id.max1_tv)
        tvLeftTxt2 = dayView?.findViewById(R.id.max2_tv)
        tvLeftTxt3 = dayView?.findViewById(R.id.max3_tv)
        tvLeftTxt4 = dayView?.findViewById(R.id.max4_tv)
        tvLeftTxt5 = dayView?.findViewById(R.id.max5_tv)
        llLeftLayout = dayView?.findViewById(R.id.left_ll)
        tvRightTxt1 = dayView?.findViewById(R.id.maxr1_tv)
        tvRightTxt2 = dayView?.findViewById(R.id.maxr2_tv)
        tvRightTxt3 = dayView?.findViewById(R.id.maxr3_tv)
        tvRightTxt4 = dayView?.findViewById(R.id.maxr4_tv)
        tvRightTxt5 = dayView?.findViewById(R.id.maxr5_tv)
        llRightLayout = dayView?.findViewById(R.id.right_ll)

        //累计
        tvCumulativeTime = dayView?.findViewById(R.id.top_sport_time_tv)
        tvCumulativeCalorie = dayView?.findViewById(R.id.bottom_sport_calorie_tv)
        tvCumulativeDay = dayView?.findViewById(R.id.bottom_sport_day_tv)

        llXing = dayView?.findViewById(R.id.sport_xing_ll)
        tvXingTitle = dayView?.findViewById(R.id.hq_xin_title_tv)
        tvXingScore = dayView?.findViewById(R.id.hq_xin_score_tv)
        tvXingLevel = dayView?.findViewById(R.id.hq_xin_score_level_tv)
        tvXingTime = dayView?.findViewById(R.id.hq_xin_time_tv)

        rvStringSingle = dayView?.findViewById(R.id.strong_single_rv)
        llStringSingle = dayView?.findViewById(R.id.strong_single_ll)

        rvMost = dayView?.findViewById(R.id.rv_often)
        lloften = dayView?.findViewById(R.id.often_sport_rl)
        // Needs the fragment to be attached to an activity, which holds during onCreateView.
        FontsUtils.setFonts(this!!.activity!!, tvXingScore)
        FontsUtils.setFonts(this!!.activity!!, tvCumulativeTime)
        FontsUtils.setFonts(this!!.activity!!, tvCumulativeCalorie)
        FontsUtils.setFonts(this!!.activity!!, tvCumulativeDay)
        FontsUtils.setFonts(this!!.activity!!, tvTime)
        FontsUtils.setFonts(this!!.activity!!, tvCalorie)
        // Applies the visibility for the initial subTitleType (0), showing only the time figures
        // before any tab callback fires.
        showViewModel()
        tvYear?.setText("")
        // Called on every view creation, unlike the setup below, which is guarded by
        // isFragmentCreate.
        mPresenter.initData(type)
        // Posted so the RecyclerView has been measured; rvWight must be known before
        // initRecyclerView passes it to the adapter.
        rv?.post { // 获取RecyclerView宽度
            rvWight = rv?.measuredWidth ?: 0
            if (!isFragmentCreate) {
                if (type == 3) {
                    iv_yuan?.visibility = View.INVISIBLE
                    subTitleType = 3
                    rlDayWeekYear?.visibility = View.GONE
                    tabLayout?.visibility = View.GONE
                    rlTotal?.visibility = View.VISIBLE
                    showDialog()
                    // Cumulative mode asks for one statistic using the current time as both bounds
                    // and position -1, so no slider index is involved.
                    mPresenter.getPersonalStatistic(System.currentTimeMillis(), 3, System.currentTimeMillis(), -1)
                } else {
                    rlDayWeekYear?.visibility = View.VISIBLE
                    tabLayout?.visibility = View.VISIBLE
                    rlTotal?.visibility = View.GONE
                    val tipT: String
                    val tipC: String

                    when (type) {
                        0 -> {
                            tipT = "当天累计运动(分钟)"
                            tipC = "当天累计消耗(千卡)"
                        }
                        1 -> {
                            tipT = "当周累计运动(分钟)"
                            tipC = "当周累计消耗(千卡)"
                        }
                        else -> {
                            tipT = "当月累计运动(分钟)"
                            tipC = "当月累计消耗(千卡)"
                        }
                    }
                    tvTimeTip?.text = tipT
                    tvCalorieTip?.text = tipC
                    // Starts loading the first page of period summaries; the result comes back
                    // through getTopData.
                    mPresenter.getPersonalStatisticAbstract()
                    initTabLayout()
                    initRecyclerView()
                }
                isFragmentCreate=true;
            }
        }
        showTimeCalorieLl()
        return dayView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Nothing happens while hidden or before the first setup; otherwise showing the fragment
        // again reloads its data.
        if (hidden || !isFragmentCreate) {

        } else {
            if (type == 3) {
                showDialog()
                mPresenter.getPersonalStatistic(System.currentTimeMillis(), 3, System.currentTimeMillis(), -1)
            } else {
                // Resets paging to page 1 so getTopData clears mList and rebuilds it with its
                // placeholders.
                mPresenter.isMaxPage = false
                isPageLoading = false
                mPresenter.page = 1
                mPresenter.getPersonalStatisticAbstract()
            }
        }
    }
    fun showViewModel() {
        // subTitleType 2 shows the right axis plus both figures, 0 shows only time, 1 shows only
        // calorie. Any other value, such as 3, hides both figures and leaves the right axis
        // invisible.
        llRightLayout?.visibility = if (subTitleType == 2) View.VISIBLE else View.INVISIBLE
        tvTipTime?.visibility = if (subTitleType == 2 || subTitleType == 0) View.VISIBLE else View.GONE
        tvTime?.visibility = if (subTitleType == 2 || subTitleType == 0) View.VISIBLE else View.GONE
        tvTipCalorie?.visibility = if (subTitleType == 2 || subTitleType == 1) View.VISIBLE else View.GONE
        tvCalorie?.visibility = if (subTitleType == 2 || subTitleType == 1) View.VISIBLE else View.GONE
    }

    fun showTimeCalorieLl() {
        // The top time and calorie rows exist only for the day, week and month types.
        llTopTimeCalorie?.visibility = if (type == 3) View.GONE else View.VISIBLE
        llTopTipTimeCalorie?.visibility = if (type == 3) View.GONE else View.VISIBLE
    }


    /**
     * 最强单项
     */
    fun strongSinglView(d: List<StrongestSingle>) {
        // The adapter and a layout manager with vertical scrolling turned off are made once. Later
        // calls only hand the new data to the existing adapter.
        if (strongAdapter == null) {
            strongAdapter = StrongestSingleAdapter(d, this!!.activity!!, type)
            val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this!!.activity!!, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false //禁止上下滑动
                }
            }
            rvStringSingle?.adapter = strongAdapter
            rvStringSingle?.layoutManager = linearLayoutManager
        } else {
            strongAdapter?.updata(d)
        }
    }


    /**
     * 最常运动
     */
    fun mostFrequentSinglesView(mostList: List<MostFrequentlySingles>) {
        // Same create-once pattern as strongSinglView, using a two-column grid with vertical
        // scrolling turned off.
        if (mostSingleAdapter == null) {
            mostSingleAdapter = MostFrequentlySinglesAdapter(mostList, this!!.activity!!)
            val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(this!!.activity!!, 2) {
                override fun canScrollVertically(): Boolean {
                    return false //禁止上下滑动
                }
            }
            rvMost?.adapter = mostSingleAdapter
            rvMost?.layoutManager = gridLayoutManager
        } else {
            mostSingleAdapter?.updata(mostList)
        }
    }

    private fun initRecyclerView() {
        // Builds the slider only once; later data arrives through adapter.updataType in
        // getTopData.
        if (adapter == null) {
            adapter = DaySportStatisticsAdapter(mList!!, this!!.activity!!, rv!!, type, rvWight)
            adapter!!.onAdapterListener = this
            adapter!!.setHasStableIds(true)
            layoutManager = SliderLayoutManager(this!!.activity!!, rv!!)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // With reverseLayout, index 0 is drawn at the right-hand end of the horizontal slider.
            layoutManager.reverseLayout = true
            layoutManager.setCallback(object : SliderLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(layoutPosition: Int) {
                    // Placeholders take part in selection. The statistic request below is skipped
                    // for entries whose start or end time is null.
                    if (mList == null || mList!!.size == 0) return
                    if (adapter?.selectPosition != layoutPosition) {
                        adapter?.selectPosition = layoutPosition
                        adapter!!.notifyDataSetChanged()
                        // Compares with old so that returning to an already-requested position
                        // without another selection in between sends no duplicate request.
                        if (mList != null && mList!![layoutPosition].startTime != null && mList!![layoutPosition].endTime != null && old != layoutPosition) {
                            old = layoutPosition;
                            mPresenter.getPersonalStatistic(mList!![layoutPosition].startTime!!, type, mList!![layoutPosition].endTime!!, layoutPosition)
                        }
                    }
                    // Prefetch: reaching any of the last three positions (for example index 17 or
                    // later when mList has 20 entries) asks for the next page, unless the last
                    // page was reached or a request is pending.
                    if (layoutPosition >= mList!!.size - 3) {
                        if (mPresenter.isMaxPage || isPageLoading)return
                        isPageLoading = true
                        mPresenter.page = mPresenter.page + 1
                        mPresenter.getPersonalStatisticAbstract()
                    }
                }
            })
            // Snaps the slider so an item settles in place after a fling.
            val snapHelper = FixLinearSnapHelper()
            snapHelper.attachToRecyclerView(rv)
            rv?.layoutManager = layoutManager
            rv?.adapter = adapter
        }
    }


    /**
     * 初始化TabLayout
     */
    private fun initTabLayout() {
        for (i in subTitleList.indices) {
            // Adds the tabs in array order and selects the one at subTitlePosition without waiting
            // for a click.
            tabLayout?.addTab(tabLayout?.newTab()!!.setText(subTitleList[i]), i, i == subTitlePosition)
        }

        tabLayout?.setTabMode(TabLayout.MODE_FIXED)
        tabLayout?.setTabGravity(TabLayout.GRAVITY_FILL)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The year label is shown only on the time tab; other tabs blank it, while mYear
                // keeps the value.
                subTitleType = tab?.position ?: 0
                tvYear?.text = if (subTitleType == 0) mYear else ""
                adapter?.tablayoutType(subTitleType)
                showViewModel()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onSelectItem(position: Int) {
        // Returns when the list is empty or when both times of the entry are null.
        if (mList == null || mList!!.size == 0 || (mList!![position].startTime == null && mList!![position].endTime == null)) return
        // Moves the slider to the tapped position before the detail request is sent.
        layoutManager.onScrollStateChanged(position)
        mPresenter.getPersonalStatistic(mList!![position].startTime!!, type, mList!![position].endTime!!, position)
        // Year of the entry's start time, shown above the slider on the time tab; a missing start
        // time gives 0, the epoch.
        val p = mList!![position]?.startTime ?: 0L
        val c = Calendar.getInstance()
        c.timeInMillis = p
        mYear = c.get(Calendar.YEAR).toString()

        tvYear?.text = if (subTitleType == 0) mYear else ""
    }

    /**
     * Adapter callback that puts the selected entry's time and calorie totals into the top
     * figures.
     */
    override fun onSetTxt(t: String, c: String) {
        tvTime?.text = t
        tvCalorie?.text = c
    }

    /**
     * Handles a page of summaries from the presenter. Page 1 replaces mList, and an empty page
     * marks the end of paging.
     */
    override fun getTopData(list: List<PersonalStatisticAbstract>, startDate: Long?) {
        isPageLoading = false
        if (mPresenter.page ==1){
            mList?.clear();
        }
        if (list.size == 0) mPresenter.isMaxPage = true
        // Nothing to show: an empty page with no earlier entries stops here without touching the
        // adapter.
        if (list.size == 0&& (mList==null||mList!!.size==0) ) {
            mPresenter.isMaxPage = true;
            return
        }
        val abstractList = java.util.ArrayList<PersonalStatisticAbstract>()
        // Keeps only summaries that start after startDate. When a summary starts exactly at
        // startDate it is treated as the oldest one: paging ends and two empty entries are added
        // after it. When startDate is null or not positive, abstractList stays empty.
        startDate?.let {
            if (it > 0) {
                for (i in list) {
                    if (i.startTime!! > it) {
                        abstractList.add(i)
                    }
                    if (i.startTime == it) {
                        mPresenter.isMaxPage = true
                        abstractList.add(i)
                        for (i in 0..1) {
                            abstractList.add(PersonalStatisticAbstract())
                        }
                    }
                }
            }
        }

        // First load: two empty entries go in front, so list[0] will sit at index 2 once
        // abstractList is appended. That is why 2 is passed as its position.
        if (mList == null || mList!!.size == 0) {
            for (i in 0..1) {
                mList?.add(PersonalStatisticAbstract())
            }
            mPresenter.getPersonalStatistic(list[0].startTime, type, list[0].endTime, 2)

            val p = list[0]?.startTime ?: 0L
            val c = Calendar.getInstance()
            c.timeInMillis = p
            mYear = c.get(Calendar.YEAR).toString()
            tvYear?.text = if (subTitleType == 0) mYear else ""
        }
        mList?.addAll(abstractList)
        // Hands the whole list to the adapter again after each page.
        adapter?.updataType(mList!!)
    }

    override fun getPersonalStatisticData(v: PersonalStatistic?, position: Int?) {
        // Passes the result and its position to the presenter before anything else, even when v is
        // null.
        mPresenter.saveBottomData(position!!,v)
        if (v != null) {
            val calorie = v?.calorie ?: 0
            var time = v?.exerciseTime ?: 0
            if (time != 0) {
                // Integer division by 60: an exerciseTime of 150 shows as 2, and 59 shows as 0.
                time /= 60
            }
            // The data and no-data panels are switched only in cumulative mode. Inside this branch
            // v is non-null, so the data panel is shown.
            if (type == 3) {
                llHaveData?.visibility = if (v == null) View.GONE else View.VISIBLE
                rlNotData?.visibility = if (v == null) View.VISIBLE else View.GONE
                tvCumulativeTime?.text = time.toString()
                tvCumulativeCalorie?.text = calorie.toString()
                tvCumulativeDay?.text = (v?.days ?: 0).toString()
            }
            llXing?.visibility = if (v?.exerciseStar == null) View.GONE else View.VISIBLE
            if (v?.exerciseStar != null) {
                tvXingScore?.text = (v?.exerciseStar!!.qualityScore?.toDouble() ?: 0.0).toInt().toString()
                // A null or 0 date leaves the star time blank instead of showing the epoch date.
                if (v?.exerciseStar!!.date == null || 0L == v?.exerciseStar!!.date) {
                    tvXingTime?.text = ""
                } else {
                    val c = Calendar.getInstance()
                    c.timeInMillis = v?.exerciseStar!!.date!!
                    val y = c.get(Calendar.YEAR).toString()
                    // Calendar months start at 0, so 1 is added; a January date shows as 1月.
                    val m = (c.get(Calendar.MONTH) + 1).toString()
                    val d = c.get(Calendar.DAY_OF_MONTH).toString()
                    tvXingTime?.text = "$y" + "年" + "$m" + "月" + "$d" + "日"
                }

                tvXingScore?.text = (v?.exerciseStar!!.qualityScore?.toDouble() ?: 0.0).toInt().toString()
                tvXingTitle?.text = "${v?.exerciseStar!!.title}"
            } else {
                tvXingScore?.text = ""
                tvXingTime?.text = ""
                tvXingTitle?.text = ""
            }
            //最强单项
            llStringSingle?.visibility = if (v?.strongestSingle == null) View.GONE else View.VISIBLE
            if (v?.strongestSingle != null) {
                strongSinglView(v?.strongestSingle!!)
            }

            //最常运动
            val isOftenShow = v?.mostFrequentlySingles != null && type != 0
            lloften?.visibility = if (isOftenShow) View.VISIBLE else View.GONE
            if (isOftenShow) {
                mostFrequentSinglesView(v?.mostFrequentlySingles!!)
            }

        } else if (type == 3) {
            llHaveData?.visibility = View.GONE
            rlNotData?.visibility = View.VISIBLE
        } else {
            llXing?.visibility = View.GONE
            llStringSingle?.visibility = View.GONE
            lloften?.visibility = View.GONE

        }

    }

    override fun showDialog() {
        // Reuses one dialog until hideDialog drops it. A new one is created on the next showDialog
        // call.
        if (dialog == null) dialog = SquareProgressDialog()
        dialog?.popup(context!!)
    }

    override fun hideDialog() {
        // Clearing the flag here allows paging to be retried after any request that closes the
        // dialog.
        isPageLoading = false
        // Skips dismissing when the activity is gone or finishing, and keeps the dialog reference
        // in that case.
        if (dialog != null && activity != null && !activity!!.isFinishing) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Fills the axis labels with the maximum and its quarters. The quarter is computed first with
     * integer division, so r = 10 gives 10, 6, 4, 2, 0. A zero maximum leaves that axis's labels
     * unchanged.
     */
    override fun onScale(i: Int, r: Int) {
        // The right axis only gets labels on the "all" tab, where it is visible.
        if (subTitleType == 2 && r != 0) {
            tvRightTxt1?.text = r.toString()
            tvRightTxt2?.text = (r / 4 * 3).toString()
            tvRightTxt3?.text = (r / 4 * 2).toString()
            tvRightTxt4?.text = (r / 4).toString()
            tvRightTxt5?.text = "0"
        }
        if (i != 0) {
            // On the calorie tab the left axis uses the calorie maximum r instead of i; it is
            // updated only when i is non-zero.
            val m = if (subTitleType == 1) {
                r
            } else {
                i
            }
            tvLeftTxt1?.text = m.toString()
            tvLeftTxt2?.text = (m / 4 * 3).toString()
            tvLeftTxt3?.text = (m / 4 * 2).toString()
            tvLeftTxt4?.text = (m / 4).toString()
            tvLeftTxt5?.text = "0"
        }
    }

}
