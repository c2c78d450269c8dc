/*
 * Lets the user pick a height and a weight on two ruler widgets, shows the resulting BMI with its
 * rating label, and returns the chosen values to the caller. onCreate takes the routed extras,
 * replaces missing ones with defaults, wires up the rulers, then loads a BMI segment table keyed
 * by grade and sex. Each ruler change updates its field and label, then calls calculationBmi.
 * calculationBmi rounds the BMI, finds its segment and passes both to settingBackGroupColor2. That
 * method colors the state label and sizes a bar as a share of the measured bmi_ll width.
 */
package cn.welraria.usermodel.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.welraria.common.util.FontsUtils
import cn.welraria.common.util.L
import cn.welraria.common.util.StatusBarUtil
import cn.welraria.common.widget.HeightRulerView
import cn.welraria.usermodel.R
import cn.welraria.usermodel.bean.BmiBean
import cn.welraria.usermodel.util.ClickHelper
import cn.welraria.usermodel.util.FitnessScoreUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import java.text.DecimalFormat

class HeightWeighBmitActivit : AppCompatActivity(R.layout.activity_height_weigh_bmit) {
    var bmi_state_v_H: Int = 0
    var bmi_state_v_W: Int = 0

    @JvmField
    var UserGrade: Int = 0
    /**
     * Measured width of bmi_ll in pixels. It stays 0 until the runnable posted in initRule runs,
     * and every bar width is a fraction of it.
     */
    var bmiRl = 0f
    var feipang: Float = 0.0f
    var pianpan: Float = 0.0f
    var zhengc: Float = 0.0f

    @JvmField
    var UserHeight: Float? = 160f

    @JvmField
    var UserWeigh: Float? = 55f

    @JvmField
    var UserSex: Int = 1
    var loacJson: String? = ""

    /**
     * Formats to one decimal place. calculationBmi also parses its own output to round the BMI
     * before the segment lookup.
     */
    var nf = DecimalFormat("0.0")
    var rLayout = RelativeLayout.LayoutParams(20, 80)
    var bmi: BmiBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies intent extras into the @JvmField fields. This must run before the defaulting
        // below reads them.
        ARouter.getInstance().inject(this)
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.background))
        StatusBarUtil.StatusBarLightMode(this)
        // An injected 0 or null counts as missing and is replaced by the same defaults the fields
        // start with.
        this.UserHeight = if (this.UserHeight != null && this.UserHeight != 0.0f) this.UserHeight else 160f
        this.UserWeigh = if (this.UserWeigh != null && this.UserWeigh != 0.0f) this.UserWeigh else 55f
        initTitle()
        initRule()
        this.loacJson = FitnessScoreUtil.getJson(this)

        // A grade of -1 becomes 44. A sex of -1 becomes 1 and 0 becomes 2, and any other value
        // passes through unchanged, before both go to the lookup as strings.
        this.UserGrade = if (this.UserGrade == -1) 44 else this.UserGrade
        this.UserSex = if (this.UserSex == -1) 1 else if (this.UserSex == 0) 2 else this.UserSex
        // Assigning this after initRule still works, because the first calculationBmi call is
        // posted and only runs after onCreate returns.
        this.bmi = FitnessScoreUtil.obtainBmiTable(this.UserGrade.toString(), this.UserSex.toString(), this.loacJson)

    }

    /*
    * 标题初始化*/
    private fun initTitle() {

        var tv: TextView = findViewById<TextView>(R.id.tv_title)
        var ivBack: ImageView = findViewById<ImageView>(R.id.iv_back)
        Glide.with(this).load(ContextCompat.getDrawable(this, R.mipmap.ic_black_fork))
            .into(ivBack)
        tv.setText("BMI")
        FontsUtils.setFonts(this, tv)
        ivBack.setOnClickListener(View.OnClickListener {
            if (ClickHelper.isFastDoubleClick("BMI")) {
                return@OnClickListener
            }
            finish()
        })
        // Returns the current height and weight as strings under "h" and "w" with result code 503,
        // e.g. "160.0" and "55.0" if the rulers were never moved.
        findViewById<TextView>(R.id.tv_save_bmi)?.setOnClickListener {
            var input: Intent = Intent()
            input.putExtra("h", "${this.UserHeight}");
            input.putExtra("w", "${this.UserWeigh}");
            setResult(503, input)
            finish()
        }
    }

    private fun initRule() {
        /*
        * 先计算view
        * */
        (findViewById<LinearLayout>(R.id.bmi_ll)).post(object : Runnable {
            override fun run() {
                bmiRl = (findViewById<LinearLayout>(R.id.bmi_ll)).getWidth().toFloat()
                calculationBmi()
            }
        })

        findViewById<View>(R.id.bmi_state_v).post(object : Runnable {
            override fun run() {
                bmi_state_v_H = findViewById<View>(R.id.bmi_state_v).getHeight()
                bmi_state_v_W = findViewById<View>(R.id.bmi_state_v).getWidth()
            }
        })
        // Sets the start value and range (50–280 for height, 10–240 for weight, step 1). The
        // listeners are attached only afterwards.
        findViewById<HeightRulerView>(R.id.height_ruler).setValue(this.UserHeight!!, 50F, 280F, 1F)
        findViewById<HeightRulerView>(R.id.weight_ruler).setValue(this.UserWeigh!!, 10F, 240F, 1F)
        findViewById<TextView>(R.id.tv_height_txt)?.setText(setTxtSyle("${this.UserHeight} 厘米"))
        findViewById<TextView>(R.id.tv_weigh_txt)?.setText(setTxtSyle("${this.UserWeigh} 公斤"))
        findViewById<HeightRulerView>(R.id.height_ruler).setOnValueChangeListener(object :
            HeightRulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                this@HeightWeighBmitActivit.UserHeight = value
                findViewById<TextView>(R.id.tv_height_txt)?.setText(setTxtSyle("${value} 厘米"))
                calculationBmi()
            }
        })
        findViewById<HeightRulerView>(R.id.weight_ruler).setOnValueChangeListener(object :
            HeightRulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                this@HeightWeighBmitActivit.UserWeigh = value
                findViewById<TextView>(R.id.tv_weigh_txt)?.setText(setTxtSyle("${value} 公斤"))
                calculationBmi()
            }
        })
        FontsUtils.setFonts(this, findViewById<TextView>(R.id.tv_height_txt)!!)
        FontsUtils.setFonts(this, findViewById<TextView>(R.id.tv_weigh_txt)!!)
        FontsUtils.setFonts(this, findViewById<TextView>(R.id.tv_bmi_txt)!!)
        FontsUtils.setFonts(this, findViewById<TextView>(R.id.tv_bmi_state)!!)
        FontsUtils.setFonts(this, findViewById<TextView>(R.id.tv_save_bmi)!!)


    }

    /**
     * Shrinks the last two characters, the unit suffix, to 40% size. The input must have at least
     * two characters.
     */
    fun setTxtSyle(str: String): SpannableString {
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            RelativeSizeSpan(0.4f),
            str.length - 2,
            str.length,
            0
        )
        return spannableString
    }

    private fun calculationBmi() {
        val userWeigh: Float = this.UserWeigh!!
        // Divides the weight by the height in metres squared. With 160 and 55: 1.6 * 160 / 100 =
        // 2.56, and 55 / 2.56 ≈ 21.48, shown as "21.5".
        var userHeight: Float = this.UserHeight!! / 100
        var userHeight2: Float = this.UserHeight!!
        var h: Float = userWeigh / (userHeight * userHeight2 / 100)
        var tvBmi: TextView = findViewById<TextView>(R.id.tv_bmi_txt)
        tvBmi.setText("${nf.format(h)}")

        L.e("" + nf.format(h))
        // The format-then-parse round trip looks up the segment with the same one-decimal value
        // the user sees. The result is force-unwrapped, so the table must contain a segment for
        // that value.
        settingBackGroupColor2(FitnessScoreUtil.obtainBmiSegment(bmi, nf.parse(nf.format(h))!!.toDouble())!!, h)
    }

    private fun settingBackGroupColor(bimName: String) {
        findViewById<TextView>(R.id.tv_bmi_state).post(object : Runnable {
            override fun run() {

                val ruler = when (bimName) {
                    "肥胖" -> R.drawable.shape_corner6_fillet_bmi_obesity01
                    "偏胖" -> R.drawable.shape_corner6_fillet_bmi_overweight
                    "偏廋" -> R.drawable.shape_corner6_fillet_bmi_thin01
                    else -> R.drawable.shape_corner6_fillet_bmi_normal

                }
                findViewById<TextView>(R.id.tv_bmi_state).text = bimName
                findViewById<TextView>(R.id.tv_bmi_state).setBackground(
                    ContextCompat.getDrawable(
                        this@HeightWeighBmitActivit, ruler
                    )
                )

                for (segmentation in bmi!!.segmentation!!) {
                    if (bimName == segmentation.rating) {
                        //                        设置图标宽高比例
                        val divisor = when (bimName) {
                            "肥胖" -> bmiRl - bmiRl * 0.25 * 0.5
                            "偏胖" -> bmiRl * 0.75 - bmiRl * 0.25 * 0.5
                            "偏廋" -> bmiRl * 0.25 * 0.5
                            else -> bmiRl * 0.5 * 0.75

                        }
                        findViewById<View>(R.id.bmi_state_v).layoutParams.width = (divisor).toInt()
                        findViewById<View>(R.id.bmi_state_v).requestLayout()
                        break
                    }
                }
            }
        })
    }

    private fun settingBackGroupColor2(seg: BmiBean.SegmentationBean, bmiScore: Float) {
        findViewById<TextView>(R.id.tv_bmi_state).post(object : Runnable {
            override fun run() {
                // Any rating other than the three listed falls back to the normal drawable.
                val ruler = when (seg.rating) {
                    "肥胖" -> R.drawable.shape_corner6_fillet_bmi_obesity01
                    "超重" -> R.drawable.shape_corner6_fillet_bmi_overweight
                    "低体重" -> R.drawable.shape_corner6_fillet_bmi_thin01
                    else -> R.drawable.shape_corner6_fillet_bmi_normal
                }
                findViewById<TextView>(R.id.tv_bmi_state).text = seg.rating
                findViewById<TextView>(R.id.tv_bmi_state).setBackground(
                    ContextCompat.getDrawable(
                        this@HeightWeighBmitActivit, ruler
                    )
                )
                // bfb is the score's position within the segment's range, and a score at or below
                // min gets 0.1 so the bar is never empty. For example, min 24, max 28 and score 26
                // give 0.5.
                var bfb: Double = (if ((bmiScore - seg.min) <= 0) 0.1 else (bmiScore - seg.min)) / (seg.max - seg.min)
//                        设置图标宽高比例
                val divisor: Double = when (seg.rating) {
                    "肥胖" -> {
                        // Caps the obese bar at 0.75 + 0.25 * 0.92 = 0.98 of the full width.
                        if (bfb > 0.92) {
                            bfb = 0.92
                        }
                        bmiRl * 0.75 + bmiRl * 0.25 * bfb
                    }

                    "超重" -> {
                        bmiRl * 0.5 + bmiRl * 0.25 * bfb
                    }

                    "低体重" -> {
                        bmiRl * 0.25 * bfb
                    }

                    else -> {
                        bmiRl * 0.25 + bmiRl * 0.25 * bfb
                    }
                }
                findViewById<View>(R.id.bmi_state_v).layoutParams.width = (divisor).toInt()
                findViewById<View>(R.id.bmi_state_v).requestLayout()
            }
        })
    }

    private fun px2dip(pxValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

}
