package cn.welraria.calendarmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.testing.Account;
import cn.welraria.testing.Backend;

/**
 * A new user with their own exerciser on the stub server, and the data other screens would have
 * made for them there (records, plans, saved combinations), written through the server's API.
 */
final class CalendarFixture {

    final String token;
    final String exerciserId;

    /** Signs a new phone up by SMS code and stores its login and exerciser as the app does. */
    CalendarFixture() {
        Account account = new Account().loggedIn();
        token = account.token;
        exerciserId = account.exerciserId;
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, exerciserId);
    }

    /** A finished single-project record started at the given time; returns its id. */
    String record(long start, String project, String name, double score) {
        return upload(start, "SINGLE", null, null, project, name, score);
    }

    String upload(long start, String type, String boundPlanId, Long targetDate, String project, String name, double score) {
        JSONObject p = new JSONObject();
        p.put("startTime", start);
        p.put("exerciseTypeEnum", type);
        p.put("exerciserSelectedPlanRecordId", boundPlanId);
        p.put("targetDate", targetDate);
        p.put("calorie", 20);
        p.put("sections", JSON.parseArray("[{\"type\":\"EXERCISE\",\"project\":\"" + project + "\",\"name\":\"" + name + "\",\"time\":60,"
                + "\"qualityScore\":" + score + ",\"startTime\":" + start + ",\"endTime\":" + (start + 60000) + "}]"));
        JSONObject up = new JSONObject();
        up.put("id", exerciserId);
        up.put("exerciseRecordParam", p);
        return Backend.call("sports-core/record/exerciser/uploadRecord", up.toJSONString(), token)
                .getAsJsonObject().getAsJsonObject("recordSumary").get("recordId").getAsString();
    }

    /** Chooses the plan from today; returns the chosen plan's record id and its day count. */
    JsonObject bindPlan(String planId) {
        return Backend.call("sports-core/plan/exerciser/bindPlan", "{\"exerciserId\":\"" + exerciserId + "\",\"planId\":\""
                + planId + "\"}", token).getAsJsonObject();
    }

    /** Chooses the plan and makes up every one of its days now, which finishes it. */
    void finishPlan(String planId, int days) {
        JsonObject bound = bindPlan(planId);
        long start = bound.get("startDate").getAsLong();
        for (int i = 0; i < days; i++) {
            upload(System.currentTimeMillis(), "PLAN", bound.get("id").getAsString(), start + i * 86_400_000L, "Plank", "平板支撑", 85);
        }
    }

    /** Saves a combination of the given project codes; returns its id. */
    String combination(String... projects) {
        StringBuilder comps = new StringBuilder();
        for (String code : projects) {
            comps.append(comps.length() == 0 ? "" : ",").append("{\"project\":\"").append(code)
                    .append("\",\"countType\":\"COUNT\",\"count\":10,\"restTime\":20}");
        }
        return Backend.call("sports-core/exerciserMixProject/add", "{\"exerciserId\":\"" + exerciserId
                + "\",\"components\":[" + comps + "]}", token).getAsJsonObject().get("id").getAsString();
    }
}
