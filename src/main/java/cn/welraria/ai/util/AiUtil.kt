/*
 * Static helpers for the AI module: pad a time value to two digits, map feedback codes to and from
 * their Chinese labels, and wrap any object as a JSON request body with Gson.
 */
package cn.welraria.ai.util

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class AiUtil {
    companion object {
        /**
         * Values up to 9 get a leading zero, e.g. 5 gives "05" and 12 gives "12".
         */
        fun obintMaxMin(time:Int):String{
            return if (time <= 9){
                "0$time"
            }else {
                "$time"
            }
        }
        /**
         * Any unmatched code falls through to the third label.
         */
        fun obtianFeedBackToString(feedBack:String):String{
            return when(feedBack){
                "EASILY" -> "很轻松"
                "SO_SO" -> "一般般"
                else -> "太难了"
            }
        }
        /**
         * Any unmatched label falls through to DIFFICULTY.
         */
        fun obtianFeedBackToEnum(feedBack:String):String{
            return when(feedBack){
                "很轻松" -> "EASILY"
                "一般般" -> "SO_SO"
                else -> "DIFFICULTY"
            }
        }
        fun createRequestBody(obj: Any): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(obj))
        }
    }
}
