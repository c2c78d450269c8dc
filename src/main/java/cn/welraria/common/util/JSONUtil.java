/*
 * Static helpers around fastjson that turn JSON text into typed objects and back, mainly for
 * responses wrapped in a Result with code, message and data. The two Result parsers first read the
 * envelope untyped and copy code and message, then convert only the data part to the requested
 * class.
 */
package cn.welraria.common.util;

import cn.welraria.common.base.Result;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

@SuppressWarnings("unused")
public class JSONUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private JSONUtil() {
    }

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        return JSON.parseObject(json, clazz);
    }

    public static <T> Result<T> parseResult(String json, Class<T> clazz) throws JSONException {
        // Read with the raw Result class, so the data field is expected to arrive as a JSONObject,
        // which the next steps convert by hand.
        Result<JSONObject> results = JSON.parseObject(json, Result.class);
        Result<T> result = new Result<>();
        result.setCode(results.getCode());
        result.setMessage(results.getMessage());
        JSONObject resultData = results.getData();
        // A missing or null data field leaves the result's data unset, while code and message are
        // still copied.
        if (resultData != null) {
            result.setData(resultData.toJavaObject(clazz));
        }
        return result;
    }

    public static <T> Result<List<T>> parseListResult(String json, Class<T> clazz) throws JSONException {
        Result<JSONArray> results = JSON.parseObject(json, Result.class);
        Result<List<T>> result = new Result<>();
        result.setCode(results.getCode());
        result.setMessage(results.getMessage());
        JSONArray resultData = results.getData();
        if (resultData != null) {
            // The array is written back to text and parsed again so that each element becomes an
            // instance of clazz.
            result.setData(JSONArray.parseArray(resultData.toJSONString(), clazz));
        }
        return result;
    }

    public static String toJSONString(Object o) throws JSONException {
        return JSON.toJSONString(o);
    }

}
