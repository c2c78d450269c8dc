package cn.welraria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;

import static cn.welraria.stubserver.Store.day;
import static cn.welraria.stubserver.Store.ms;
import static cn.welraria.stubserver.Store.today;
import static cn.welraria.stubserver.StubServer.bad;
import static cn.welraria.stubserver.StubServer.m;
import static cn.welraria.stubserver.StubServer.num;
import static cn.welraria.stubserver.StubServer.obj;
import static cn.welraria.stubserver.StubServer.ok;
import static cn.welraria.stubserver.StubServer.str;

/**
 * Sports: exercise projects, combinations, expert and bound plans, uploaded records, and what is
 * computed from the records (home, calendar, plan days, rankings, statistics).
 */
final class Sports {
    /** A workout counts as running this long after its last check or report. */
    private static final long RUNNING_MS = 120_000;

    private final StubServer s;
    private final Store st;

    Sports(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        String fe = "sports-core/freeExercise/", pl = "sports-core/plan/exerciser/", rec = "sports-core/record/exerciser/";
        String mix = "sports-core/exerciserMixProject/", cal = "sports-core/exerciser/calendar/";
        s.route("GET", fe + "listAllExerciseProjectTags", false, r -> ok(st.seed.tags));
        s.route("POST", fe + "listExerciseProjectWithPage", false, this::projectPage);
        s.route("GET", fe + "listAllProjectToFreeExercise", false,
                r -> ok(st.projects.values().stream().map(p -> project(r, p)).toList()));
        s.route("POST", fe + "listExerciseMixProjects", false, r -> ok(page(
                st.seed.mixes.stream().map(x -> mixView(r, x)).toList(), num(r.json(), "page"), num(r.json(), "size"), "items")));
        s.route("GET", "sports-core/exerciseProject/getProjectActionAudio", false, this::audio);
        s.route("GET", "sports-core/exerciseProject/projectProfile", false,
                r -> m("code", 0, "data", r.base + "/files/profile/" + project(r.need("code")).code + ".json"));

        s.route("POST", mix + "add", true, this::comboAdd);
        s.route("POST", mix + "list", true, this::comboList);
        s.route("POST", mix + "delete", true, this::comboDelete);

        s.route("POST", pl + "bindPlan", true, this::bindPlan);
        s.route("GET", pl + "getPlanDetail", false, this::planDetail);
        s.route("GET", pl + "getPlanDetailOFExerciser", true, r -> ok(boundView(r, bound(r, r.need("exerciserSelectedPlanRecordId")))));
        s.route("GET", pl + "getPlanFinishDetail", true,
                r -> ok(m("isFinishWeekPlanMap", finishMap(bound(r, r.need("exerciserSelectedPlanRecordId"))))));
        s.route("GET", pl + "getExerciseDetailOfPlan", true, this::dayOfPlan);
        s.route("GET", pl + "getExerciseResultConcise", true, this::resultConcise);

        s.route("GET", "sports-core/appHome/exerciser/v2/*", true, r -> ok(home(r, exerciser(st, r, r.tail()))));
        s.route("GET", "sports-core/appHome/visitor", false, r -> ok(home(r, null)));
        s.route("GET", "sports-core/appHome/exerciserExpertPlans", true, r -> expertPlans(r, exerciser(st, r, r.need("exerciserId"))));
        s.route("GET", "sports-core/appHome/visitorExpertPlans", false, r -> expertPlans(r, null));

        s.route("POST", rec + "uploadRecord", true, this::upload);
        s.route("POST", rec + "share", true, this::share);
        s.route("GET", rec + "checkAndUpdateExerciseState", true, this::checkState);
        s.route("GET", rec + "reportExerciseStates", true, r -> {
            Store.Exerciser e = exerciser(st, r, r.need("exerciserId"));
            return ok(st.running.computeIfPresent(e.id, (k, v) -> System.currentTimeMillis()) != null);
        });
        s.route("GET", rec + "removeExerciseStates", true,
                r -> ok(st.running.remove(exerciser(st, r, r.need("exerciserId")).id) != null));
        s.route("GET", rec + "getAllExerciseDaysAndTimes", true, this::daysAndTimes);

        s.route("GET", cal + "abstract", true, this::calendarAbstract);
        s.route("GET", cal + "payloadOfDay", true, this::calendarDay);
        s.route("POST", cal + "getOngoingPlans", true, r -> plans(r, false));
        s.route("POST", cal + "getCompletedPlans", true, r -> plans(r, true));

        for (String pre : new String[]{"shanks-sports-service/", ""}) {
            s.route("GET", pre + "statistic/exerciser/personalStatistic", true, this::statistic);
            s.route("GET", pre + "statistic/exerciser/personalStatisticAbstract", true, this::statisticAbstract);
        }
        s.route("GET", "shanks-sports-service/statistic/exerciser/getStarDate", true, this::starDate);
        s.route("GET", "shanks-sports-service/domain/statistic/getRamind", true,
                r -> ok(st.reminders.get(exerciser(st, r, r.need("exerciserId")).id)));
        s.route("GET", "shanks-sports-service/domain/statistic/removeOneRemind", true,
                r -> ok(st.reminders.remove(exerciser(st, r, r.need("exerciserId")).id) != null));

        s.route("GET", "files/*", false, r -> Media.serve(st, r.path));
    }

    /** The exerciser with this id, which the caller must be related to. */
    static Store.Exerciser exerciser(Store st, StubServer.Req r, String id) {
        if (id == null) {
            throw bad(40001, "缺少运动者id");
        }
        Store.Exerciser e = st.exercisers.get(id);
        if (e == null) {
            throw bad(40042, "运动者不存在");
        }
        if (r.user == null || !st.related(r.user, id)) {
            throw bad(40300, "无权访问该运动者");
        }
        return e;
    }

    static Map<String, Object> page(List<?> all, Integer page, Integer size, String key) {
        int p = page == null || page < 1 ? 1 : page, n = size == null || size < 1 ? 10 : size;
        int from = (int) Math.min((long) (p - 1) * n, all.size()), to = (int) Math.min((long) from + n, all.size());
        return m("total", all.size(), "pageNum", p, "pageSize", n, key, all.subList(from, to));
    }

    // ------------------------------------------------------------ projects and combinations

    private Store.Project project(String code) {
        Store.Project p = code == null ? null : st.projects.get(code);
        if (p == null && code != null) {
            p = st.projects.values().stream().filter(x -> code.equals(x.id)).findFirst().orElse(null);
        }
        if (p == null) {
            throw bad(40043, "运动项目不存在: " + code);
        }
        return p;
    }

    private static String image(StubServer.Req r, String kind, String id) {
        return r.base + "/files/image/" + kind + "-" + id + ".png";
    }

    /** ProjectItem / HotExerciseProjects / TotalSport (one superset of their fields). */
    private Map<String, Object> project(StubServer.Req r, Store.Project p) {
        return m("id", p.id, "code", p.code, "name", p.name, "image", image(r, "project", p.code),
                "video", r.base + "/files/video/" + p.code + ".mp4", "videoSize", (long) Media.video(p.code).length,
                "brief", p.brief, "countType", p.countType, "count", p.count, "keepTime", p.keepTime,
                "restTime", p.restTime, "met", p.met, "actionKeepTime", p.actionKeepTime,
                "profileUri", "/profile/" + p.code + "/" + p.code + ".json",
                "prepareFrameImage", image(r, "prepare", p.code), "suggestionCountPerMinute", p.suggestionCountPerMinute,
                "screenOrientation", p.screenOrientation, "bodyPart", p.bodyPart, "projectLevel", p.projectLevel,
                "projectMethod", p.projectMethod, "projectType", p.tags, "recognitionDirection", p.recognitionDirection,
                "recognitionPrepareAction", p.recognitionPrepareAction);
    }

    private static <T> T or(T a, T b) {
        return a != null ? a : b;
    }

    /** ComponentsItem: the target of one item, with its whole project. */
    private Map<String, Object> component(StubServer.Req r, Store.Comp c) {
        Store.Project p = project(c.project);
        Integer count = or(c.count, p.count), keep = or(c.keepTime, p.keepTime);
        return m("name", or(c.name, p.name), "project", project(r, p), "countType", or(c.countType, p.countType),
                "minKeepTime", or(c.minKeepTime, keep), "keepTime", keep, "maxKeepTime", or(c.maxKeepTime, keep),
                "restTime", or(c.restTime, p.restTime), "minCount", or(c.minCount, count), "count", count,
                "maxCount", or(c.maxCount, count));
    }

    /** ComponentsOfPlan: the same, flat. */
    private Map<String, Object> planComponent(StubServer.Req r, Store.Comp c) {
        Map<String, Object> full = component(r, c);
        @SuppressWarnings("unchecked")
        Map<String, Object> p = (Map<String, Object>) full.remove("project");
        full.putAll(m("project", p.get("code"), "projectCode", p.get("code"), "projectName", p.get("name"),
                "image", p.get("image"), "profileUri", p.get("profileUri"), "projectVideo", p.get("video"),
                "videoSize", p.get("videoSize"), "prepareFrameImage", p.get("prepareFrameImage"), "met", p.get("met"),
                "actionKeepTime", p.get("actionKeepTime")));
        return full;
    }

    /** SportItemBean for a public combination. */
    private Map<String, Object> mixView(StubServer.Req r, Store.Mix x) {
        Store.Project top = project(x.components.get(0).project);
        return m("id", x.id, "title", x.title, "subTitle", x.subTitle, "topProject", top.code, "topProjectName", top.name,
                "backImage", image(r, "mix", x.id), "tags", x.tags.stream().map(t -> m("title", t)).toList(),
                "components", x.components.stream().map(c -> component(r, c)).toList());
    }

    private Object projectPage(StubServer.Req r) {
        JsonObject b = r.json();
        String tag = str(b, "projectType");
        List<Map<String, Object>> list = st.projects.values().stream()
                .filter(p -> tag == null ? p.hot : p.tags.contains(tag)).map(p -> project(r, p)).toList();
        // HotExerciseProjectsBean.getItem(): sent as "item" (the getter's name) and as "items" (the other pages' key).
        Map<String, Object> out = page(list, num(b, "page"), num(b, "size"), "item");
        out.put("items", out.get("item"));
        return ok(out);
    }

    private Object audio(StubServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String code : r.need("projectCodes").split(",")) {
            Store.Project p = st.projects.get(code.trim());
            if (p == null) {
                continue;
            }
            Map<String, Object> kinds = new LinkedHashMap<>();
            p.audio.forEach((kind, names) -> {
                List<Map<String, Object>> clips = new ArrayList<>();
                for (int i = 0; i < names.size(); i++) {
                    String id = p.code + "-" + kind + "-" + (i + 1);
                    clips.add(m("id", id, "name", names.get(i), "url", r.base + "/files/audio/" + id + ".wav",
                            "size", (long) Media.audio(id).length, "sort", i + 1));
                }
                kinds.put(kind, clips);
            });
            out.add(m("projectName", p.name, "projectCode", p.code, "projectAudio", kinds));
        }
        return ok(out);
    }

    /** Reads the app's component list (PostCollectedItemParams.ComponentsBean or ComponentsItem). */
    private List<Store.Comp> comps(JsonObject b) {
        List<Store.Comp> list = new ArrayList<>();
        JsonElement arr = b.get("components");
        if (arr != null && arr.isJsonArray()) {
            for (JsonElement el : arr.getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                JsonObject po = obj(o, "project");
                Store.Comp c = new Store.Comp();
                c.project = project(po == null ? str(o, "project", "projectCode") : str(po, "code", "id")).code;
                c.name = str(o, "name");
                c.countType = str(o, "countType");
                c.count = num(o, "count");
                c.keepTime = num(o, "keepTime");
                c.restTime = num(o, "restTime");
                list.add(c);
            }
        }
        if (list.isEmpty()) {
            throw bad(40001, "请选择运动项目");
        }
        return list;
    }

    private static String signature(List<Store.Comp> list) {
        StringBuilder sb = new StringBuilder();
        list.forEach(c -> sb.append(c.project).append(':').append(c.count).append(':').append(c.keepTime).append(';'));
        return sb.toString();
    }

    /** CollectItem for a saved combination; selfExerciseCount counts records of the same items. */
    private Map<String, Object> comboView(StubServer.Req r, Store.Combo c) {
        List<String> codes = c.components.stream().map(x -> x.project).toList();
        Store.Project top = project(codes.get(0));
        long done = recordsOf(c.exerciserId).stream().filter(x -> exercised(x).equals(codes)).count();
        String title = String.join("+", c.components.stream().map(x -> project(x.project).name).distinct().toList());
        return m("id", c.id, "exerciserId", c.exerciserId, "title", title, "subTitle", "共" + codes.size() + "个动作",
                "topProject", top.code, "topProjectName", top.name, "backImage", image(r, "project", top.code),
                "selfExerciseCount", (int) done, "components", c.components.stream().map(x -> component(r, x)).toList());
    }

    private Object comboAdd(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Exerciser e = exerciser(st, r, str(b, "exerciserId"));
        List<Store.Comp> list = comps(b);
        Store.Combo c = st.combos.values().stream()
                .filter(x -> x.exerciserId.equals(e.id) && signature(x.components).equals(signature(list)))
                .findFirst().orElse(null);
        if (c == null) {
            c = new Store.Combo();
            c.id = st.newId("C");
            c.exerciserId = e.id;
            c.components = list;
            c.createdAt = System.currentTimeMillis();
            st.combos.put(c.id, c);
        }
        return ok(comboView(r, c));
    }

    private Object comboList(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Exerciser e = exerciser(st, r, str(b, "exerciserId"));
        List<Map<String, Object>> list = st.combos.values().stream().filter(x -> x.exerciserId.equals(e.id))
                .sorted(Comparator.comparingLong((Store.Combo x) -> x.createdAt).reversed()).map(x -> comboView(r, x)).toList();
        return ok(page(list, num(b, "page"), num(b, "size"), "items"));
    }

    private Object comboDelete(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Exerciser e = exerciser(st, r, str(b, "exerciserId"));
        List<String> removed = new ArrayList<>();
        JsonElement ids = b.get("ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Store.Combo c = st.combos.get(id.getAsString());
                if (c != null && c.exerciserId.equals(e.id)) {
                    st.combos.remove(c.id);
                    removed.add(c.id);
                }
            }
        }
        return ok(removed);
    }

    // ------------------------------------------------------------ plans

    private Store.Plan plan(String id) {
        return st.seed.plans.stream().filter(p -> p.id.equals(id)).findFirst()
                .orElseThrow(() -> bad(40044, "计划不存在: " + id));
    }

    private Store.Bound bound(StubServer.Req r, String id) {
        Store.Bound b = id == null ? null : st.bound.get(id);
        if (b == null) {
            throw bad(40045, "计划记录不存在");
        }
        exerciser(st, r, b.exerciserId);
        return b;
    }

    /** The plan day on date d, or null on a rest day and outside the plan. */
    private Store.Day dayOf(Store.Bound b, LocalDate d) {
        if (d.isBefore(b.start) || d.isAfter(b.end)) {
            return null;
        }
        return plan(b.planId).days.get((int) ChronoUnit.DAYS.between(b.start, d));
    }

    private List<Store.Record> planRecords(Store.Bound b) {
        return st.records.stream().filter(x -> b.id.equals(x.p.exerciserSelectedPlanRecordId)).toList();
    }

    private Store.Record planRecord(Store.Bound b, Predicate<Store.Record> test) {
        return planRecords(b).stream().filter(test).findFirst().orElse(null);
    }

    /** The record that trained plan day d on that day. */
    private Store.Record doneOn(Store.Bound b, LocalDate d) {
        return dayOf(b, d) == null ? null : planRecord(b, x -> x.p.targetDate == null && day(x.p.startTime).equals(d));
    }

    /** The later record that made up plan day d. */
    private Store.Record madeUp(Store.Bound b, LocalDate d) {
        return planRecord(b, x -> x.p.targetDate != null && day(x.p.targetDate).equals(d));
    }

    /** The make-up done on day d (a rest day or after the plan). */
    private Store.Record makeUpOn(Store.Bound b, LocalDate d) {
        return planRecord(b, x -> x.p.targetDate != null && day(x.p.startTime).equals(d));
    }

    private List<LocalDate> trainingDays(Store.Bound b) {
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate d = b.start; !d.isAfter(b.end); d = d.plusDays(1)) {
            if (dayOf(b, d) != null) {
                list.add(d);
            }
        }
        return list;
    }

    private int completed(Store.Bound b) {
        return (int) trainingDays(b).stream().filter(d -> doneOn(b, d) != null || madeUp(b, d) != null).count();
    }

    /** Past training days neither trained nor made up, as {day millis: day name}. */
    private Map<Long, String> truancy(Store.Bound b) {
        Map<Long, String> map = new TreeMap<>();
        trainingDays(b).stream().filter(d -> d.isBefore(today()) && doneOn(b, d) == null && madeUp(b, d) == null)
                .forEach(d -> map.put(ms(d), dayOf(b, d).name));
        return map;
    }

    private boolean finished(Store.Bound b) {
        return today().isAfter(b.end) || completed(b) == trainingDays(b).size();
    }

    private long finishedDate(Store.Bound b) {
        if (completed(b) < trainingDays(b).size()) {
            return ms(b.end);
        }
        return planRecords(b).stream().mapToLong(x -> ms(day(x.p.startTime))).max().orElse(ms(b.end));
    }

    private Map<String, Object> dayPlan(Store.Plan p, Store.Day d, StubServer.Req r) {
        return d == null ? null : m("name", d.name, "suggestStartTime", p.suggestStartTime, "exerciseParts",
                d.parts.stream().map(part -> m("name", part.name, "components",
                        part.components.stream().map(c -> planComponent(r, c)).toList())).toList());
    }

    /** ExercisePlan: the plan by weeks (keys from 0, which the app shows as 第 1 周) and weekdays (keys 0..6). */
    private Map<String, Object> planView(StubServer.Req r, Store.Plan p) {
        Map<Integer, Map<String, Object>> weeks = new TreeMap<>();
        for (int i = 0; i < p.days.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<Integer, Object> days = (Map<Integer, Object>) weeks.computeIfAbsent(i / 7,
                    w -> m("dayPlanMap", new TreeMap<Integer, Object>())).get("dayPlanMap");
            if (p.days.get(i) != null) {
                days.put(i % 7, dayPlan(p, p.days.get(i), r));
            }
        }
        return m("id", p.id, "title", p.title, "scopeTips", p.scopeTips, "days", p.days.size(),
                "exerciseTypeOfPlan", p.exerciseTypeOfPlan, "difficultyLevel", p.difficultyLevel,
                "backgroundImage", image(r, "plan", p.id), "weekPlanMap", weeks);
    }

    /** isFinishWeekPlanMap: every week of the plan, each training day's state. */
    private Map<Integer, Map<Integer, Object>> finishMap(Store.Bound b) {
        Store.Plan p = plan(b.planId);
        Map<Integer, Map<Integer, Object>> weeks = new TreeMap<>();
        for (int i = 0; i < p.days.size(); i++) {
            Map<Integer, Object> week = weeks.computeIfAbsent(i / 7, w -> new TreeMap<>());
            Store.Day d = p.days.get(i);
            if (d != null) {
                LocalDate date = b.start.plusDays(i);
                Store.Record mu = madeUp(b, date);
                week.put(i % 7, m("exerciseName", d.name, "targetDay", mu == null ? null : ms(day(mu.p.startTime)),
                        "finish", doneOn(b, date) != null || mu != null));
            }
        }
        return weeks;
    }

    /** PlanDetailContent. */
    private Map<String, Object> boundView(StubServer.Req r, Store.Bound b) {
        Store.Plan p = plan(b.planId);
        return m("exerciserSelectedPlanRecordId", b.id, "planId", p.id, "planTitle", p.title,
                "image", image(r, "plan", p.id), "exercisePlanType", "EXPERT", "difficultyLevel", p.difficultyLevel,
                "exerciseTypeOfPlan", p.exerciseTypeOfPlan, "startDate", ms(b.start), "endDate", ms(b.end),
                "planTotalDay", trainingDays(b).size(), "planCompletedDay", completed(b));
    }

    private Object bindPlan(StubServer.Req r) {
        JsonObject body = r.json();
        Store.Exerciser e = exerciser(st, r, str(body, "exerciseId", "exerciserId"));
        Store.Plan p = plan(str(body, "planId"));
        Double start = StubServer.dbl(body, "startDate");
        LocalDate d = start == null ? today() : day(start.longValue());
        if (d.isBefore(today())) {
            throw bad(40046, "开始日期不能早于今天");
        }
        if (st.bound.values().stream().anyMatch(x -> x.exerciserId.equals(e.id) && x.planId.equals(p.id) && !finished(x))) {
            throw bad(40047, "已在该计划中");
        }
        Store.Bound b = new Store.Bound();
        b.id = st.newId("B");
        b.exerciserId = e.id;
        b.planId = p.id;
        b.start = d;
        b.end = d.plusDays(p.days.size() - 1);
        b.createdAt = System.currentTimeMillis();
        st.bound.put(b.id, b);
        return ok(m("id", b.id, "exerciserId", e.id, "planId", p.id, "startDate", String.valueOf(ms(b.start)),
                "endDate", String.valueOf(ms(b.end)), "startDayOfYear", b.start.getDayOfYear(),
                "startYear", b.start.getYear(), "isFinishWeekPlanMap", finishMap(b)));
    }

    /** ViewPlanContent; with a bound plan's id also its finish state. */
    private Object planDetail(StubServer.Req r) {
        String boundId = r.q("exerciserSelectedPlanRecordId");
        Store.Bound b = boundId == null ? null : bound(r, boundId);
        Store.Plan p = plan(b != null && r.q("planId") == null ? b.planId : r.need("planId"));
        return ok(m("exercisePlan", planView(r, p), "finishDetail", b == null ? null : m("isFinishWeekPlanMap", finishMap(b))));
    }

    private Map<String, Object> dayResult(Store.Record x, String dayName) {
        return m("exerciseRecordId", x.id, "exerciseDate", x.p.startTime, "targetDate", x.p.targetDate,
                "dayOfPlanName", or(x.p.dayOfplanName, dayName), "qualityScore", quality(x));
    }

    /**
     * ExercisePlanResultResponse. dateScope -1 past, 0 today, 1 future. Today: 1 to train, 2
     * trained, 3 rest, 4 rest with days to make up, 5 made one up today. Past: 1 trained, 2 made
     * up later, 3 missed, 4 rest, 5 a make-up was done that day.
     */
    private Object dayOfPlan(StubServer.Req r) {
        Store.Bound b = bound(r, r.need("exerciserSelectedPlanRecordId"));
        Long date = r.ql("date");
        if (date == null) {
            throw bad(40001, "缺少参数: date");
        }
        LocalDate d = day(date);
        Store.Plan p = plan(b.planId);
        Store.Day pd = dayOf(b, d);
        int scope = d.isBefore(today()) ? -1 : d.isAfter(today()) ? 1 : 0;
        Map<String, Object> out = m("dateScope", scope, "planDetailOfDay", dayPlan(p, pd, r));
        String name = pd == null ? "休息日" : pd.name;
        Store.Record done = doneOn(b, d), mu = madeUp(b, d), mk = makeUpOn(b, d);
        int type;
        Store.Record shown = null;
        if (scope == 1) {
            type = pd == null ? 3 : 1;
        } else if (pd != null) {
            shown = done != null ? done : scope < 0 ? mu : null;
            type = done != null ? (scope == 0 ? 2 : 1) : scope == 0 ? 1 : mu != null ? 2 : 3;
        } else if (mk != null) {
            shown = mk;
            type = 5;
        } else {
            type = scope == 0 ? (truancy(b).isEmpty() ? 3 : 4) : 4;
        }
        out.put("type", type);
        if (shown != null) {
            out.put("dayOfExercisePlanResult", dayResult(shown, name));
        }
        if (scope <= 0 && (type == 4 || type == 3)) {
            out.put("truancyDates", truancy(b));
        }
        return ok(out);
    }

    private Object expertPlans(StubServer.Req r, Store.Exerciser e) {
        List<Store.Plan> list = new ArrayList<>(st.seed.plans);
        if (e != null) {
            list.sort(Comparator.comparing((Store.Plan p) -> st.bound.values().stream()
                    .anyMatch(x -> x.exerciserId.equals(e.id) && x.planId.equals(p.id) && !finished(x))));
        }
        return ok(page(list.stream().map(p -> expertView(r, p)).toList(), r.qi("page"), r.qi("size"), "items"));
    }

    /** HomePlansOfExpert. */
    private Map<String, Object> expertView(StubServer.Req r, Store.Plan p) {
        return m("id", p.id, "title", p.title, "difficultyLevel", p.difficultyLevel, "exerciseTypeOfPlan",
                p.exerciseTypeOfPlan, "backgroundImage", image(r, "plan", p.id), "days", p.days.size());
    }

    // ------------------------------------------------------------ home

    /** HomeInfoBean; visitors (e == null) get the public parts and zeros. */
    private Map<String, Object> home(StubServer.Req r, Store.Exerciser e) {
        LocalDate t = today(), monday = t.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<Store.Record> week = e == null ? List.of()
                : recordsOf(e.id).stream().filter(x -> !day(x.p.startTime).isBefore(monday)).toList();
        List<Store.Bound> active = e == null ? List.of() : st.bound.values().stream()
                .filter(b -> b.exerciserId.equals(e.id) && !finished(b))
                .sorted(Comparator.comparingLong((Store.Bound b) -> b.createdAt).reversed()).toList();
        List<Map<String, Object>> todays = active.stream().filter(b -> !t.isBefore(b.start)).map(b -> todayPlan(r, b)).toList();
        String reminder = e == null ? null : st.reminders.get(e.id);
        return m("calorie", (int) week.stream().mapToLong(Sports::calorie).sum(),
                "exerciseTimeOfDay", week.stream().filter(x -> day(x.p.startTime).equals(t)).mapToInt(Sports::seconds).sum(),
                "exerciseTimeOfWeek", week.stream().mapToInt(Sports::seconds).sum(),
                "plansOfToday", todays,
                "plansOfExpert", st.seed.plans.stream().map(p -> expertView(r, p)).toList(),
                "hotComplexProjects", st.seed.mixes.stream().filter(x -> x.hot).map(x -> mixView(r, x)).toList(),
                "hotExerciseProjects", st.projects.values().stream().filter(p -> p.hot).map(p -> project(r, p)).toList(),
                "inAnyPlan", !active.isEmpty(),
                "ramindRecord", reminder == null ? null : m("whoInitiatedReminder", reminder));
    }

    /** HomePlansOfToday; status 0 to do, 1 done, 2 rest day with days to make up, 3 made one up. */
    private Map<String, Object> todayPlan(StubServer.Req r, Store.Bound b) {
        LocalDate t = today();
        Store.Plan p = plan(b.planId);
        Store.Day d = dayOf(b, t);
        boolean done;
        int status;
        if (d != null) {
            done = doneOn(b, t) != null;
            status = done ? 1 : 0;
        } else {
            done = makeUpOn(b, t) != null;
            status = done ? 3 : truancy(b).isEmpty() ? 0 : 2;
        }
        return m("selectedRecordId", b.id, "planId", p.id, "title", p.title, "subTitle", d == null ? "休息日" : d.name,
                "backgroundImage", image(r, "plan", p.id), "currentDayIndex", t.getDayOfWeek().getValue(),
                "done", done, "restDayFlag", d == null, "status", status);
    }

    // ------------------------------------------------------------ records

    List<Store.Record> recordsOf(String exerciserId) {
        return st.records.stream().filter(x -> x.exerciserId.equals(exerciserId))
                .sorted(Comparator.comparingLong(x -> x.p.startTime)).toList();
    }

    static int seconds(Store.Record x) {
        return x.p.exerciseTime == null ? 0 : x.p.exerciseTime;
    }

    static long calorie(Store.Record x) {
        return x.p.calorie == null ? 0 : x.p.calorie;
    }

    static double quality(Store.Record x) {
        return x.p.qualityScore == null ? 0 : x.p.qualityScore;
    }

    private static List<Store.Section> exercises(Store.Record x) {
        return x.p.sections.stream().filter(sc -> !"REST".equals(sc.type)).toList();
    }

    /** The project codes a record exercised, in order. */
    private static List<String> exercised(Store.Record x) {
        return exercises(x).stream().map(sc -> or(sc.project, sc.name)).toList();
    }

    private static String rating(double score) {
        return score >= 90 ? "S" : score >= 80 ? "A" : score >= 70 ? "B" : "C";
    }

    private Object upload(StubServer.Req r) {
        Store.Upload up = r.body(Store.Upload.class);
        Store.RecordParam p = up.exerciseRecordParam;
        if (p == null || p.startTime == null) {
            throw bad(40001, "缺少运动记录");
        }
        Store.Exerciser e = exerciser(st, r, up.id);
        p.sections = p.sections == null ? new ArrayList<>() : new ArrayList<>(p.sections);
        p.sections.removeIf(Objects::isNull);
        Store.Record x = new Store.Record();
        x.p = p;
        if (exercises(x).isEmpty()) {
            throw bad(40048, "运动记录没有运动项目");
        }
        if (p.exerciserSelectedPlanRecordId != null) {
            Store.Bound b = st.bound.get(p.exerciserSelectedPlanRecordId);
            if (b == null || !b.exerciserId.equals(e.id)) {
                throw bad(40045, "计划记录不存在");
            }
            p.planId = or(p.planId, b.planId);
            p.planName = or(p.planName, plan(b.planId).title);
        }
        if (p.exerciseTime == null) {
            p.exerciseTime = exercises(x).stream().mapToInt(Sports::seconds).sum();
        }
        if (p.calorie == null) {
            p.calorie = p.sections.stream().mapToLong(sc -> sc.calorie == null ? 0 : sc.calorie).sum();
        }
        if (p.qualityScore == null) {
            p.qualityScore = exercises(x).stream().mapToDouble(Sports::score).average().orElse(0);
        }
        p.endTime = or(p.endTime, p.startTime + p.exerciseTime * 1000L);
        x.id = st.newId("R");
        x.exerciserId = e.id;
        x.uploadedAt = System.currentTimeMillis();
        x.fields = fields(up, e);
        st.records.add(x);
        st.running.remove(e.id);
        return ok(result(r, x));
    }

    private static int seconds(Store.Section sc) {
        if (sc.time != null) {
            return sc.time;
        }
        return sc.startTime == null || sc.endTime == null ? 0 : (int) ((sc.endTime - sc.startTime) / 1000);
    }

    private static double score(Store.Section sc) {
        return sc.qualityScore == null ? 0 : sc.qualityScore;
    }

    /** The ranking scopes the app sent (FieldInfo), or for a student the same ones from the profile. */
    private List<Store.Field> fields(Store.Upload up, Store.Exerciser e) {
        List<Store.Field> list = new ArrayList<>();
        if (up.fields != null) {
            for (JsonObject f : up.fields) {
                Integer level = num(f, "level");
                String code = str(f, "code", "fieldNumber", "fieldId");
                if (level != null && code != null) {
                    list.add(new Store.Field(level, code, str(f, "fieldKey"), str(f, "name", "fieldName")));
                }
            }
        }
        if (list.isEmpty() && "STUDENT".equals(e.type)) {
            list.add(new Store.Field(1, "000000", "", "全国"));
            if (e.classId != null) {
                list.add(new Store.Field(6, e.classId, "fieldNumber0", e.className));
            }
            if (e.schoolId != null) {
                list.add(new Store.Field(5, e.schoolId, "fieldNumber1", e.schoolName));
            }
            String rc = e.regionCode;
            if (rc != null && rc.length() == 6) {
                Map<String, String> names = st.seed.regionNames;
                list.add(new Store.Field(2, rc.substring(0, 2), "fieldNumber4", names.get(rc.substring(0, 2))));
                list.add(new Store.Field(3, rc.substring(0, 4), "fieldNumber3", names.get(rc.substring(0, 4))));
                list.add(new Store.Field(4, rc, "fieldNumber2", names.get(rc)));
            }
        }
        if (list.isEmpty()) {
            list.add(new Store.Field(0, "AMATEURS", "", "运动爱好者"));
        }
        return list;
    }

    /** ResultFieldList / ExerciseResultConcise for one record, ranked against the records stored now. */
    private Map<String, Object> result(StubServer.Req r, Store.Record x) {
        Store.Bound b = x.p.exerciserSelectedPlanRecordId == null ? null : st.bound.get(x.p.exerciserSelectedPlanRecordId);
        int pause = 0;
        long pauseSecs = 0;
        for (Store.Section sc : x.p.sections) {
            for (Store.Pause ps : sc.pauseDetail == null ? List.<Store.Pause>of() : sc.pauseDetail) {
                pause++;
                pauseSecs += ps.startTime == null || ps.endTime == null ? 0 : (ps.endTime - ps.startTime) / 1000;
            }
        }
        Map<String, Object> summary = m("recordId", x.id, "keepTime", (x.p.endTime - x.p.startTime) / 1000,
                "exerciseTime", (long) seconds(x), "calorie", calorie(x),
                "restTime", (long) x.p.sections.stream().filter(sc -> "REST".equals(sc.type)).mapToInt(Sports::seconds).sum(),
                "pauseTime", pauseSecs, "pauseCount", (long) pause, "feedBack", x.p.feedBack, "qualityScore", quality(x));
        Map<String, Object> planFinish = b == null ? null : m("exerciserSelectedPlanRecordId", b.id, "planId", b.planId,
                "planTitle", plan(b.planId).title, "planTotalDay", trainingDays(b).size(), "planCompletedDay", completed(b),
                "finished", finished(b));
        return m("conciseStatistic", x.fields.stream().sorted(Comparator.comparingInt(Store.Field::level).reversed())
                        .map(f -> fieldResult(r, x, f)).toList(),
                "planFinishDetail", planFinish, "dayOfPlanName", x.p.dayOfplanName, "recordSumary", summary,
                "planTotalDay", b == null ? null : trainingDays(b).size(), "planCompletedDay", b == null ? null : completed(b));
    }

    /**
     * One ranking scope: passedRate is the share of the other exercisers in the scope whose best
     * score (the record's quality, or per project the item's) is below this one; 1 when alone.
     */
    private Map<String, Object> fieldResult(StubServer.Req r, Store.Record x, Store.Field f) {
        List<Store.Record> scope = st.records.stream()
                .filter(o -> o.fields.stream().anyMatch(g -> g.level() == f.level() && g.code().equals(f.code()))).toList();
        Map<String, Double> best = new HashMap<>();
        scope.stream().filter(o -> !o.exerciserId.equals(x.exerciserId)).forEach(o -> best.merge(o.exerciserId, quality(o), Math::max));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Section sc : exercises(x)) {
            String key = or(sc.project, sc.name);
            Map<String, Double> others = new HashMap<>();
            scope.stream().filter(o -> !o.exerciserId.equals(x.exerciserId)).forEach(o -> exercises(o).stream()
                    .filter(os -> key.equals(or(os.project, os.name))).forEach(os -> others.merge(o.exerciserId, score(os), Math::max)));
            Store.Project p = sc.project == null ? null : st.projects.get(sc.project);
            Store.Quality q = sc.exerciseQuakityDatail;
            items.add(m("sportId", key, "startTime", sc.startTime, "exerciseTime", (long) seconds(sc), "score", score(sc),
                    "passedRate", passed(others, score(sc)), "perfect", q == null ? null : q.perfect,
                    "good", q == null ? null : q.good, "done", q == null ? null : q.done,
                    "name", or(sc.name, p == null ? key : p.name),
                    "imageUrl", or(sc.imageUrl, p == null ? null : image(r, "project", p.code))));
        }
        return m("fieldId", f.key() == null || f.key().isEmpty() ? f.code() : f.key(), "fieldNumber", f.code(),
                "fieldName", f.name(), "level", f.level(), "totalTimes", scope.size(),
                "passedRate", passed(best, quality(x)), "itemsResults", items);
    }

    private static double passed(Map<String, Double> others, double mine) {
        if (others.isEmpty()) {
            return 1.0;
        }
        double below = others.values().stream().filter(v -> v < mine).count();
        return Math.round(below / others.size() * 1000) / 1000.0;
    }

    private Object resultConcise(StubServer.Req r) {
        Store.Exerciser e = exerciser(st, r, r.need("exerciseId"));
        String id = r.q("recordId");
        Long date = r.ql("date");
        Store.Record x = recordsOf(e.id).stream()
                .filter(o -> id != null ? o.id.equals(id) : date != null && day(o.p.startTime).equals(day(date)))
                .findFirst().orElseThrow(() -> bad(40049, "运动记录不存在"));
        return ok(result(r, x));
    }

    private Object share(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Exerciser e = exerciser(st, r, str(b, "exerciserId"));
        String recordId = str(b, "recordId");
        if (st.records.stream().noneMatch(x -> x.id.equals(recordId) && x.exerciserId.equals(e.id))) {
            throw bad(40049, "运动记录不存在");
        }
        String id = st.newId("SH");
        st.shares.put(id, m("recordId", recordId, "exerciserId", e.id, "date", str(b, "date"),
                "notShareStartTimes", b.get("notShareStartTimes")));
        return m("code", "0", "data", id);
    }

    /** true starts a workout; false while another one of the same exerciser still runs. */
    private Object checkState(StubServer.Req r) {
        Store.Exerciser e = exerciser(st, r, r.need("exerciserId"));
        long now = System.currentTimeMillis();
        Long last = st.running.get(e.id);
        if (last != null && now - last < RUNNING_MS) {
            return ok(false);
        }
        st.running.put(e.id, now);
        return ok(true);
    }

    private Object daysAndTimes(StubServer.Req r) {
        List<Store.Record> list = recordsOf(exerciser(st, r, r.need("exerciseId")).id);
        return ok(m("dayCount", (int) list.stream().map(x -> day(x.p.startTime)).distinct().count(),
                "keepTimes", (double) list.stream().mapToInt(Sports::seconds).sum(),
                "calorie", list.stream().mapToLong(Sports::calorie).sum()));
    }

    // ------------------------------------------------------------ calendar

    private Object calendarAbstract(StubServer.Req r) {
        int year = today().getYear();
        return ok(m("year", year, "sportsDaysOfYear", recordsOf(exerciser(st, r, r.need("exerciserId")).id).stream()
                .map(x -> day(x.p.startTime)).filter(d -> d.getYear() == year).map(LocalDate::getDayOfYear)
                .distinct().sorted().toList()));
    }

    private Object calendarDay(StubServer.Req r) {
        Store.Exerciser e = exerciser(st, r, r.need("exerciserId"));
        LocalDate d;
        try {
            d = LocalDate.ofYearDay(Objects.requireNonNull(r.qi("year")), Objects.requireNonNull(r.qi("dayOfYear")));
        } catch (RuntimeException ex) {
            throw bad(40001, "日期参数错误");
        }
        return ok(m("year", d.getYear(), "dayOfYear", d.getDayOfYear(), "sportsRecords",
                recordsOf(e.id).stream().filter(x -> day(x.p.startTime).equals(d)).map(x -> sportsRecord(r, x)).toList()));
    }

    /** One calendar row; sportType 1 plan, 2 task, 3 combination, 4 single. */
    private Map<String, Object> sportsRecord(StubServer.Req r, Store.Record x) {
        String t = String.valueOf(x.p.exerciseTypeEnum);
        int type = t.equals("PLAN") ? 1 : t.equals("TASK") ? 2 : t.equals("MIX") ? 3 : 4;
        Store.Bound b = x.p.exerciserSelectedPlanRecordId == null ? null : st.bound.get(x.p.exerciserSelectedPlanRecordId);
        if (type == 1 && b == null) {
            type = 3;
        }
        Map<String, Object> planInfo = b == null ? null : m("exerciserSelectedPlanRecordId", b.id,
                "planTitle", or(x.p.planName, plan(b.planId).title), "planSubTitle", x.p.dayOfplanName,
                "image", image(r, "plan", b.planId), "planCompletedDay", completed(b),
                "planTotalDay", trainingDays(b).size(), "targetDate", x.p.targetDate);
        List<String> projects = exercised(x);
        Store.Project first = st.projects.get(projects.get(0));
        return m("id", x.id, "sportType", type, "planInfo", planInfo, "startTime", x.p.startTime,
                "endTme", x.p.endTime, "endTime", x.p.endTime,
                "title", or(x.p.dayOfplanName, exercises(x).get(0).name),
                "image", first == null ? exercises(x).get(0).imageUrl : image(r, "project", first.code),
                "score", quality(x), "rating", rating(quality(x)), "calorie", calorie(x), "projects", projects);
    }

    /** GetOngoingPlansResult / GetCompletedPlansResult data. */
    private Object plans(StubServer.Req r, boolean done) {
        JsonObject body = r.json();
        Store.Exerciser e = exerciser(st, r, str(body, "exerciserId"));
        List<Store.Bound> list = st.bound.values().stream().filter(b -> b.exerciserId.equals(e.id) && finished(b) == done)
                .sorted(Comparator.comparingLong((Store.Bound b) -> done ? finishedDate(b) : b.createdAt).reversed()).toList();
        List<Map<String, Object>> items = list.stream().map(b -> {
            Map<String, Object> v = boundView(r, b);
            if (done) {
                v.putAll(m("finishedDate", finishedDate(b), "exerciseDays", completed(b),
                        "keepTime", (long) planRecords(b).stream().mapToInt(Sports::seconds).sum()));
            }
            return v;
        }).toList();
        return ok(page(items, num(body, "page"), num(body, "size"), "items"));
    }

    // ------------------------------------------------------------ statistics

    /** The start of the day (0), week (1) or month (2) holding d. */
    private static LocalDate periodStart(LocalDate d, int type) {
        return type == 1 ? d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : type == 2 ? d.withDayOfMonth(1) : d;
    }

    private static LocalDate periodStep(LocalDate d, int type, int n) {
        return type == 1 ? d.plusWeeks(n) : type == 2 ? d.plusMonths(n) : d.plusDays(n);
    }

    private List<Store.Record> between(List<Store.Record> list, long from, long to) {
        return list.stream().filter(x -> x.p.startTime >= from && x.p.startTime <= to).toList();
    }

    /** PersonalStatisticAbstractList: periods from the current one back to the first exercised one. */
    private Object statisticAbstract(StubServer.Req r) {
        List<Store.Record> all = recordsOf(exerciser(st, r, r.need("exerciserId")).id);
        int type = r.qi("type") == null ? 0 : r.qi("type");
        if (all.isEmpty()) {
            return ok(m("list", List.of()));
        }
        LocalDate first = day(all.get(0).p.startTime), now = today();
        List<Map<String, Object>> periods = new ArrayList<>();
        if (type == 3) {
            periods.add(period(all, first, now.plusDays(1)));
            return ok(m("list", periods, "startDate", ms(first)));
        }
        LocalDate firstStart = periodStart(first, type);
        int p = r.qi("page") == null || r.qi("page") < 1 ? 1 : r.qi("page");
        int n = r.qi("size") == null || r.qi("size") < 1 ? 10 : r.qi("size");
        for (int i = (p - 1) * n; i < p * n; i++) {
            LocalDate start = periodStep(periodStart(now, type), type, -i);
            if (start.isBefore(firstStart)) {
                break;
            }
            periods.add(period(all, start, periodStep(start, type, 1)));
        }
        return ok(m("list", periods, "startDate", ms(firstStart)));
    }

    private Map<String, Object> period(List<Store.Record> all, LocalDate start, LocalDate next) {
        List<Store.Record> in = between(all, ms(start), ms(next) - 1);
        return m("startTime", ms(start), "endTime", ms(next) - 1, "calorie", in.stream().mapToLong(Sports::calorie).sum(),
                "exerciseTime", (long) in.stream().mapToInt(Sports::seconds).sum());
    }

    /** PersonalStatistic for [startTime, endTime]; type 3 (or no times) is all time / the current period. */
    private Object statistic(StubServer.Req r) {
        List<Store.Record> all = recordsOf(exerciser(st, r, r.need("exerciserId")).id);
        int type = r.qi("type") == null ? 3 : r.qi("type");
        Long from = r.ql("startTime"), to = r.ql("endTime");
        if (type != 3 && (from == null || to == null)) {
            LocalDate start = periodStart(today(), type);
            from = ms(start);
            to = ms(periodStep(start, type, 1)) - 1;
        }
        List<Store.Record> in = type == 3 ? all : between(all, from, to);
        Store.Record star = in.stream().max(Comparator.comparingDouble(Sports::quality)).orElse(null);
        Map<String, Map<String, Object>> strongest = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Record x : in) {
            for (Store.Section sc : exercises(x)) {
                String key = or(sc.project, sc.name);
                Store.Project p = st.projects.get(key);
                counts.merge(key, 1, Integer::sum);
                Map<String, Object> cur = strongest.get(key);
                if (cur == null || (double) cur.get("qualityScore") < score(sc)) {
                    strongest.put(key, m("date", or(sc.startTime, x.p.startTime), "qualityScore", score(sc),
                            "projectName", p == null ? key : p.name,
                            "image", or(sc.imageUrl, p == null ? null : image(r, "project", p.code))));
                }
            }
        }
        List<Map<String, Object>> strong = strongest.values().stream()
                .sorted(Comparator.comparingDouble((Map<String, Object> v) -> (double) v.get("qualityScore")).reversed())
                .limit(5).toList();
        List<Map<String, Object>> often = counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(5)
                .map(en -> m("count", en.getValue(), "projectName",
                        st.projects.containsKey(en.getKey()) ? st.projects.get(en.getKey()).name : en.getKey())).toList();
        return ok(m("days", (int) in.stream().map(x -> day(x.p.startTime)).distinct().count(),
                "exerciseTime", in.stream().mapToInt(Sports::seconds).sum(),
                "calorie", (int) in.stream().mapToLong(Sports::calorie).sum(),
                "exerciseStar", star == null ? null : m("title", or(star.p.dayOfplanName, exercises(star).get(0).name),
                        "qualityScore", quality(star), "date", star.p.startTime),
                "strongestSingle", strong.isEmpty() ? null : strong,
                "mostFrequentlySingles", often.isEmpty() ? null : often));
    }

    /** The start of the first period (type 0 day, 1 week, 2 month) with a record, in millis. */
    private Object starDate(StubServer.Req r) {
        List<Store.Record> all = recordsOf(exerciser(st, r, r.need("exerciserId")).id);
        int type = r.qi("type") == null ? 0 : r.qi("type");
        return ok(all.isEmpty() ? null : ms(periodStart(day(all.get(0).p.startTime), type == 3 ? 0 : type)));
    }
}
