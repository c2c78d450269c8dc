/*
 * Looks up BMI rating bands in a JSON table nested by grade, then sex, then "bmi", and classifies
 * a value against them. getJson reads the table from assets, and its text, which may be empty, is
 * passed to obtainBmiTable. obtainBmiTable walks the nesting one key at a time through
 * getJsonValue and maps the final node to BmiBean with Gson. obtainBmi and obtainBmiSegment then
 * scan that bean's segments in order and take the first whose inclusive range holds the point.
 */
package cn.welraria.usermodel.util;

import android.content.Context;
import android.content.res.AssetManager;

import cn.welraria.usermodel.bean.BmiBean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FitnessScoreUtil {

    public static String getJson(Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("fitnessScore.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with their breaks dropped. Valid JSON has no raw line breaks
                // inside strings, so the joined text parses the same.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Partial content is dropped so a failed read returns "", which obtainBmiTable treats as
            // "use the built-in table".
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Returns the node at json[grade][sex]["bmi"]. A null or empty json falls back to the
     * built-in table, which only holds grade "44" with sexes "1" and "2".
     */
    public static BmiBean obtainBmiTable(String grade, String sex, String json) {
        String data = null, resultValue;
        if (json == null || json.isEmpty()) {
            data = localJson();
        } else {
            data = json;
        }

        // Null, "0" and "-1" all map to "44"; equals is called on the literal, so a null grade
        // does not throw before its own check.
        if ("0".equals(grade) || grade == null || "-1".equals(grade)) {
            grade = "44";
        }
        if (sex == null || "-1".equals(sex)) {
            sex = "1";
        }
        // Example: grade "0" and sex null become "44" and "1", so the lookup reads
        // json["44"]["1"]["bmi"], whose bands in the built-in table start with 1.0 to 17.8.
        resultValue = getJsonValue(data, grade);
        if (resultValue.isEmpty()) {
            // A grade missing from the table uses the default grade, as an unknown one does.
            resultValue = getJsonValue(data, "44");
        }
        // Sex has no fallback like grade. A sex key absent for the chosen grade gives "", and the
        // "bmi" lookup then runs on that empty string.
        resultValue = getJsonValue(resultValue, sex);
        resultValue = getJsonValue(resultValue, "bmi");

        // Gson binds the "bmi" node's fields, such as scale and the segmentation entries with min,
        // max, score and rating, onto BmiBean.
        return new Gson().fromJson(resultValue, BmiBean.class);
    }


    /**
     * Both bounds are inclusive: with min 17.9 and max 23.9, the point 23.9 is in range and 23.95
     * is out. A null argument throws NullPointerException when unboxed.
     */
    public static Boolean outRange(Double min, Double max, Double point) {
        return point < min || point > max;
    }


    /**
     * Returns the rating of the first band containing point, or "" when none does. With the
     * built-in sex "1" bands, 0.5 and 17.85 both fall outside every range and give "".
     */
    public static String obtainBmi(BmiBean bmiBean, Double point) {
        String rating = "";
        // Bands are checked in array order, so where ranges overlap the earlier band wins.
        for (BmiBean.SegmentationBean segmentationBean : bmiBean.getSegmentation()) {
            if (!outRange(segmentationBean.getMin(), segmentationBean.getMax(), point)) {
                rating = segmentationBean.getRating();
                break;
            }
        }
        return rating;
    }

    /**
     * Same scan as obtainBmi, but it returns the whole band, score included, or null when no band
     * contains point.
     */
    public static BmiBean.SegmentationBean obtainBmiSegment(BmiBean bmiBean, Double point) {
        BmiBean.SegmentationBean bean = null;
        for (BmiBean.SegmentationBean segmentationBean : bmiBean.getSegmentation()) {
            if (!outRange(segmentationBean.getMin(), segmentationBean.getMax(), point)) {
                bean = segmentationBean;
                break;
            }
        }
        return bean;
    }


    /**
     * The whole string is parsed again on every call, so obtainBmiTable re-parses each nesting
     * level. A key whose value is an object comes back as its JSON text, ready for the next
     * lookup.
     */
    public static String getJsonValue(String json, String key) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject == null) {
            return "";
        }
        // A missing key or a JSON null becomes "", so callers test isEmpty rather than null.
        return jsonObject.getString(key) == null ? "" : jsonObject.getString(key);
    }

    /**
     * Fallback table in the same grade, sex, "bmi" shape as the asset file, used when the json
     * passed to obtainBmiTable is null or empty.
     */
    private static String localJson() {
        String json = "{\n" +
                "  \"44\": {\n" +
                "    \"1\": {\n" +
                "  \"bmi\": {\n" +
                "\t\t  \"fitnessName\":\"身高体重\",\n" +
                "          \"scale\": 0.15,\n" +
                "          \"segmentation\": [\n" +
                "            {\n" +
                "              \"min\": 1.0,\n" +
                "              \"max\": 17.8,\n" +
                "              \"score\": 80,\n" +
                "              \"rating\": \"低体重\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"min\": 17.9,\n" +
                "              \"max\": 23.9,\n" +
                "              \"score\": 100,\n" +
                "              \"rating\": \"正常\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"min\": 24.0,\n" +
                "              \"max\": 27.9,\n" +
                "              \"score\": 80,\n" +
                "              \"rating\": \"超重\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"min\": 28.0,\n" +
                "              \"max\": 1000,\n" +
                "              \"score\": 60,\n" +
                "              \"rating\": \"肥胖\"\n" +
                "            }\n" +
                "          ]\n" +
                "        } },\n" +
                "    \"2\": {\n" +
                "  \"bmi\": {\n" +
                "\t\t  \"fitnessName\":\"身高体重\",\n" +
                "          \"scale\": 0.15,\n" +
                "          \"segmentation\": [\n" +
                "            {\n" +
                "              \"min\": 1.0,\n" +
                "              \"max\": 17.1,\n" +
                "              \"score\": 80,\n" +
                "              \"rating\": \"低体重\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"min\": 17.2,\n" +
                "              \"max\": 23.9,\n" +
                "              \"score\": 100,\n" +
                "              \"rating\": \"正常\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"min\": 24.0,\n" +
                "              \"max\": 27.9,\n" +
                "              \"score\": 80,\n" +
                "              \"rating\": \"超重\"\n" +
                "            },\n" +
                "            {\n" +
                "              \"min\": 28.0,\n" +
                "              \"max\": 1000,\n" +
                "              \"score\": 60,\n" +
                "              \"rating\": \"肥胖\"\n" +
                "            }\n" +
                "          ]\n" +
                "        } }\n" +
                "  }\n" +
                "}";
        return json;
    }


}
