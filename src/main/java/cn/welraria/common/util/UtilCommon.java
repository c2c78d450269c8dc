/*
 * Static helpers for hashing, time and screen measures, and reading JSON. getJson loads the
 * region.json asset as one string; getJsonTxt then finds the element of that array whose code
 * field matches an id and returns its text, and getJsonValue reads one field from such text. The
 * screen helpers go through the application instance from BaseApplincation.
 */
package cn.welraria.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.WindowManager;

import cn.welraria.common.BaseApplincation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UtilCommon {

    // MD5加码。32位
    public static String MD5(String md5) {
        // Hashes the UTF-8 bytes and writes the digest as uppercase hex with two characters per
        // byte, giving 32 characters; any exception yields an empty string.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(md5.getBytes("utf-8"));
            char[] mDigits = "0123456789ABCDEF".toCharArray();
            StringBuilder result = new StringBuilder(2 * array.length);
            for (int i = 0; i < array.length; i++) {
                // The mask after the shift drops sign extension, so the byte 0xA7 gives 'A' then
                // '7' instead of a negative index.
                result.append(mDigits[(array[i] >> 4) & 0x0f]);
                result.append(mDigits[array[i] & 0x0f]);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String fromMMss(long milliSeconds) {
        // Negative input prints 00:00.
        if (milliSeconds < 0) return "00:00";
        int seconds = (int) (milliSeconds / 1000);
        int minute = seconds / 60;
        seconds = seconds % 60;
        // Minutes wrap at 60, so hours are dropped: 3725000 ms is 62 min 5 s and prints "02:05".
        minute = minute % 60;
        String seconds_string = String.valueOf(seconds);
        String minute_string = String.valueOf(minute);
        // Pads each part to two digits.
        if (minute < 10) {
            minute_string = "0" + minute_string;
        }
        if (seconds < 10) {
            seconds_string = "0" + seconds_string;
        }
        return minute_string + ":" + seconds_string;
    }

    /**
     * 获取屏幕的宽
     *
     * @return int
     */
    public static int getWindowWidth() {
        // Read through the application context, so no activity is needed; the value is in pixels.
        WindowManager wm = (WindowManager) BaseApplincation.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕的高
     *
     * @return int
     */
    @SuppressWarnings("deprecation")
    public static int getWindowHeight() {
        WindowManager wm = (WindowManager) BaseApplincation.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static String getJson(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(
                    new InputStreamReader(assetManager.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the partial text is thrown away, so callers get an empty string.
            stringBuilder.delete(0, stringBuilder.length());
        } finally {
            // Closing in finally releases the asset stream whether or not reading succeeded.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString().trim();
    }

    public static String getJsonTxt(String json, String id) {
        String str = "";
        try {
            JSONArray resultArray = new JSONArray(json);
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject jsonObj = resultArray.getJSONObject(i);
                // Each element is parsed again with fastjson only to read its code field; the text
                // that is returned is the org.json form.
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonObj.toString());
                String sheng = jsonObject.getString("code");
                // The first match wins; with no match or invalid JSON the result is an empty
                // string.
                if (sheng.equals(id)) {
                    str = jsonObj.toString();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getJsonValue(String json, String key) {
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        // A missing key or null value becomes an empty string; a non-string value is returned in
        // its text form.
        return jsonObject.getString(key) == null ? "" : jsonObject.getString(key);
    }


}
