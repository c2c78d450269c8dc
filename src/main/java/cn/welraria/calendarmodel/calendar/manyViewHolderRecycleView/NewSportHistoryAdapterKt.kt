/*
 * Turns a score into a grade letter and styles that letter for NewSportHistoryAdapter. scoreRank
 * maps an integer score to S, A, B or C. scoreRankTextColor and scoreRankTextBgColor take that
 * letter and pick a matching colour and rounded background from the common module's resources.
 * JvmName exposes these to Java as static methods of NewSportHistoryAdapterKt.
 */
@file:JvmName("NewSportHistoryAdapterKt")

package cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import cn.welraria.common.R

/**
 * This top-level property is separate from the adapter's own detailsCallBack; setting one does not
 * set the other.
 */
var detailsCallBack: NewSportHistoryAdapter.DetailsCallBack? = null

fun scoreRankTextColor(txt: String, context: Context): Int {
    var iColorTx = when (txt) {
        "S" -> {
            ContextCompat.getColor(context, R.color.txt_score_s)
        }
        "A" -> {
            ContextCompat.getColor(context, R.color.txt_score_a)
        }
        "B" -> {
            ContextCompat.getColor(context, R.color.txt_score_b)
        }
        else -> {
            // Any text other than exactly "S", "A" or "B", such as lowercase or padded text, gets
            // the C colour, so the caller trims first.
            ContextCompat.getColor(context, R.color.txt_score_c)
        }
    }
    return iColorTx
}

fun scoreRankTextBgColor(txt: String, context: Context): Drawable? {
    var iBgColor = when (txt) {
        "S" -> {
            ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_s)
        }
        "A" -> {
            ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_a)
        }
        "B" -> {
            ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_b)
        }
        else -> {
            // Unknown text falls back to the C background, matching the colour fallback above.
            ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_c)
        }
    }
    return iBgColor
}

/**
 * 成绩等级显示：根据分数返回等级
 */
fun scoreRank(rk: Int): String {
    // A score of 90 or more is S, 80 to 89 is A, 70 to 79 is B, and anything lower, including
    // negatives, is C; for example, 85 gives "A".
    val levelString = if (rk > 100 || rk >= 90) {
        "S"
    } else if (rk < 90 && rk >= 80) {
        "A"
    } else if (rk < 80 && rk >= 70) {
        "B"
    } else {
        "C"
    }
    return levelString
}
