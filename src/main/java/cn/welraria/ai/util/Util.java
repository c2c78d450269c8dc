/*
 * Static helpers: an uppercase hex MD5 digest, a mm:ss formatter, screen size lookups through the
 * application's WindowManager, and JSON helpers. getJson reads the region.json asset into one
 * string, getJsonTxt picks the array element whose "code" matches, and getJsonValue reads a field
 * from that result, so the three can be chained. Failures in the digest, the asset read and the
 * org.json parse in getJsonTxt are printed and turn into an empty string.
 */
package cn.welraria.ai.util;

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

public class Util {

    /**
     * 密码MD5加密算法
     *
     * @param str
     * @return
     */
    public static String MD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes. Each byte becomes two uppercase hex digits, high nibble
            // first, so a successful call returns 32 characters; any exception returns "".
            byte[] bytes = md5.digest(str.getBytes("utf-8"));
            char[] chars = "0123456789ABCDEF".toCharArray();
            StringBuilder sb = new StringBuilder(2 * bytes.length);

            for (int i = 0; i < bytes.length; i++) {
                sb.append(chars[(bytes[i] & 0xf0) >> 4]);
                sb.append(chars[bytes[i] & 0xf]);
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }



    /**
     * 把毫秒转化成分钟、秒：109000(毫秒)转换成01:49
     *
     * @return 转换之后的字符串
     */
    public static String fromMMss(long mms) {
        if (mms < 0) {
            return "00:00";
        }
        int seconds = (int) (mms / 1000);
        int minute = seconds / 60;
        int second = seconds % 60;

        // Minutes wrap at 60 and hours are dropped: 3,723,000 ms is 3723 s, which is 62 minutes
        // and 3 seconds, shown as "02:03".
        int minuteF = minute % 60;
        String minuteFstr = String.valueOf(minuteF);
        String secondFstr = String.valueOf(second);
        if (minuteF < 10) {
            minuteFstr = "0" + minuteFstr;
        }
        if (second < 10) {
            secondFstr = "0" + secondFstr;
        }
        return minuteFstr + ":" + secondFstr;

    }



    /*
       通过WindowManager获取
     */

    public static int getWindowWidth() {
        WindowManager wm = (WindowManager) BaseApplincation.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    // 获取屏幕的高度

    public static int getWindowHeight() {
        WindowManager wm = (WindowManager) BaseApplincation.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 将数据json文件读出来
     * @param context
     * @return
     */
    public static String getJson(Context context) {

        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取,获取文件中的数据
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("region.json")));
            String line ;
            // readLine strips line breaks, so the lines are joined with no separator.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error any partial content is dropped, so the caller gets an empty string
            // rather than part of the file.
            stringBuilder.delete(0,stringBuilder.length());
        } finally {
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
    /**
     * 在json数组中查找code等于txt的对象
     * @param s
     * @param txt
     * @return 找到的对象字符串，否则为空串
     */
    public static String getJsonTxt(String s,String txt){
        String num="";
        try {
            // The array is walked with org.json, and each element is re-parsed with fastjson only
            // to read its "code". The first match is returned as the element's org.json text; no
            // match or an unparsable array gives "".
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                com.alibaba.fastjson.JSONObject jsonObjectt = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString());
                if(jsonObjectt.getString("code").equals(txt)){
                    s=jsonObject.toString();
                    return s;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return num;
        }
        return num;
    }

    /**
     * 读取json对象中txt对应的值
     * @param s
     * @param txt
     * @return 值，不存在时为空串
     */
    public static String getJsonValue(String s,String txt){
        String num="";
        com.alibaba.fastjson.JSONObject a = com.alibaba.fastjson.JSONObject.parseObject(s);
        // Absent keys and keys holding JSON null both come back as "" instead of null.
        if (a.getString(txt)==null){
            return num;
        }else {
            return a.getString(txt);
        }

    }


}
