/*
 * Assorted helpers: a pair that turns a String-to-Object map into double-dash separated text and
 * back, a lookup from numeric codes to Chinese grade names, and a converter that draws a Drawable,
 * compresses it to PNG and returns it Base64 encoded. The map helpers share the "--" separator, so
 * keys or values that contain it do not survive a round trip.
 */
package cn.welraria.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RUtilHepl {
    /**
     * Builds key--value--key--value text in the map's own iteration order, e.g. {a=1, b=2} gives
     * "a--1--b--2"; values go through string concatenation, so a null value becomes "null".
     */
    public static String getMapToString(Map<String, Object> map) {
        Set<String> keySet = map.keySet();
        //将set集合转换为数组
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        //给数组排序(升序)
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        // Counts the appended entries so the separator goes between pairs but not after the last
        // one.
        int num = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "--" + entry.getValue());
            num++;
            if (num != map.size()) {
                sb.append("--");
            }
        }
        return sb.toString();
    }

    /**
     * Reverses getMapToString, but every value comes back as a String: "a--1--b--2" gives {a="1",
     * b="2"}.
     */
    public static Map<String, Object> getStringToMap(String formString) {
        String[] parts = formString.split("--");

        Map<String, Object> map = new HashMap<>();
        // 键值交替排列：key--value--key--value
        for (int i = 0; i < parts.length - 1; i += 2) {
            map.put(parts[i], parts[i + 1]);
        }
        return map;
    }


    /**
     * The tens digit picks the school stage and the ones digit the year within it, e.g. 23 gives
     * 初三 and 41 gives 大一; any code not listed returns an empty string, and a null argument throws
     * on unboxing.
     */
    public static String getClassNumber(Integer classNumber) {
        String classNumberSTR = "";
        switch (classNumber) {
            case 11:
                classNumberSTR = "一年级";
                break;
            case 12:
                classNumberSTR = "二年级";
                break;
            case 13:
                classNumberSTR = "三年级";
                break;
            case 14:
                classNumberSTR = "四年级";
                break;
            case 15:
                classNumberSTR = "五年级";
                break;
            case 16:
                classNumberSTR = "六年级";
                break;
            case 21:
                classNumberSTR = "初一";
                break;
            case 22:
                classNumberSTR = "初二";
                break;
            case 23:
                classNumberSTR = "初三";
                break;
            case 24:
                classNumberSTR = "初四";
                break;
            case 31:
                classNumberSTR = "高一";
                break;
            case 32:
                classNumberSTR = "高二";
                break;
            case 33:
                classNumberSTR = "高三";
                break;
            case 34:
                classNumberSTR = "高四";
                break;
            case 35:
                classNumberSTR = "高五";
                break;
            case 41:
                classNumberSTR = "大一";
                break;
            case 42:
                classNumberSTR = "大二";
                break;
            case 43:
                classNumberSTR = "大三";
                break;
            case 44:
                classNumberSTR = "大四";
                break;
            case 45:
                classNumberSTR = "大五";
                break;
            case 46:
                classNumberSTR = "大六";
                break;
        }
        return classNumberSTR;
    }

    /**
     * drawable 转为 base64 string
     *
     * @return String
     */
    public static synchronized String drawableToByte(Drawable drawable) {

        // A null drawable returns null instead of an encoded string.
        if (drawable != null) {
            // The bitmap takes the drawable's intrinsic size; translucent drawables get ARGB_8888
            // to keep alpha, opaque ones the smaller RGB_565.
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap so that draw fills the whole canvas rather than
            // using the drawable's earlier bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            // Four bytes per pixel is only the stream's starting capacity: a 100 by 50 image
            // reserves 20000 bytes, and the buffer still grows if the PNG is larger.
            int size = bitmap.getWidth() * bitmap.getHeight() * 4;

            // 创建一个字节数组输出流,流的大小为size
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 将字节数组输出流转化为字节数组byte[]
            byte[] imagedata = baos.toByteArray();

            // Base64.DEFAULT wraps long output in line breaks, so callers get a multi-line string.
            String icon = Base64.encodeToString(imagedata, Base64.DEFAULT);
            return icon;
        } else {
            return null;
        }
    }
}
