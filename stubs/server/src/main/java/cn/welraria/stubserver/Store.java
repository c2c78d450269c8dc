package cn.welraria.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static cn.welraria.stubserver.StubServer.m;

/**
 * The server's memory: what the seed file holds and what the app writes. Every access runs under
 * the store's monitor (StubServer.serve), so nothing here is synchronized on its own.
 */
final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ------------------------------------------------------------ seed file shapes

    static final class Seed {
        Map<String, String> regionNames = new HashMap<>();
        List<School> schools = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
        List<Mix> mixes = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<UserSeed> users = new ArrayList<>();
        List<Version> appVersions = new ArrayList<>();
    }

    static final class School {
        String id, name, province, city, district;
        List<Integer> grades = new ArrayList<>();
        Map<String, List<String>> classes = new HashMap<>();
    }

    static final class Tag {
        String code, label;
    }

    static final class Project {
        String id, code, name, countType, brief, bodyPart, projectLevel, projectMethod;
        String screenOrientation, recognitionDirection, recognitionPrepareAction;
        List<String> tags = new ArrayList<>();
        Integer count, keepTime, restTime, actionKeepTime, suggestionCountPerMinute;
        Long met;
        boolean hot;
        JsonObject profile;
        Map<String, List<String>> audio = new LinkedHashMap<>();
    }

    /** One item of a combination or a plan day: a project with its target. */
    static final class Comp {
        String project, name, countType;
        Integer count, minCount, maxCount, keepTime, minKeepTime, maxKeepTime, restTime;
    }

    static final class Mix {
        String id, title, subTitle;
        List<String> tags = new ArrayList<>();
        List<Comp> components = new ArrayList<>();
        boolean hot;
    }

    static final class Plan {
        String id, title, difficultyLevel, exerciseTypeOfPlan, scopeTips, suggestStartTime;
        /** One entry per calendar day of the plan; null is a rest day. */
        List<Day> days = new ArrayList<>();
    }

    static final class Day {
        String name;
        List<Part> parts = new ArrayList<>();
    }

    static final class Part {
        String name;
        List<Comp> components = new ArrayList<>();
    }

    static final class UserSeed {
        String phone, password;
        List<String> roles = new ArrayList<>();
        List<StudentSeed> students = new ArrayList<>();
    }

    static final class StudentSeed {
        int role, gender, gradeNumber;
        String name, birthDate, school, className, studentNumber;
        Double height, weight;
    }

    static final class Version {
        String versionLabel, description;
        int versionCode;
        boolean enforce;
    }

    // ------------------------------------------------------------ what the app writes

    static final class User {
        String id, phone, password;
        List<String> roles = new ArrayList<>();
        /** The user's own (AMATEURS) exerciser, if any. */
        String ownExerciserId;
        int badPasswords;
        LocalDate badPasswordDay;
    }

    static final class Exerciser {
        String id, name, type, birthDate, avatar, studentNumber, citizenId;
        String ownerUserId; // set for a user's own exerciser (relateUserId)
        Integer gender, year, gradeNumber;
        Double height, weight;
        String schoolId, schoolName, classId, className;
        String regionCode, cityCode, provinceCode;
        long createdAt;
    }

    /** A user related to an exerciser; role 0 = self, 1..7 = mother, father, grandparents, other. */
    record Relation(String userId, String exerciserId, int role) {
    }

    static final class Sms {
        String code;
        int type, wrongTries;
        long issuedAt;
        LocalDate day;
        int issuedToday;
    }

    record Token(String userId, long expiresAt) {
    }

    /** A plan bound to an exerciser ("exerciserSelectedPlanRecord"). */
    static final class Bound {
        String id, exerciserId, planId;
        LocalDate start, end;
        long createdAt;
    }

    /** A saved combination ("exerciserMixProject"). */
    static final class Combo {
        String id, exerciserId;
        List<Comp> components = new ArrayList<>();
        long createdAt;
    }

    /** The upload body (UploadRecordParam), as the app sends it. */
    static final class Upload {
        String id;
        Integer day, gender, keyword;
        RecordParam exerciseRecordParam;
        List<JsonObject> fields;
    }

    static final class RecordParam {
        Long calorie, endTime, startTime, targetDate;
        Integer exerciseTime;
        String dayOfplanName, exerciseTypeEnum, exerciserSelectedPlanRecordId, feedBack, planId, planName, taskId;
        List<String> projects;
        Double qualityScore;
        List<Section> sections;
    }

    static final class Section {
        String type, project, name, imageUrl;
        Long startTime, endTime, calorie;
        Integer time, count;
        Double qualityScore;
        Quality exerciseQuakityDatail;
        List<Pause> pauseDetail;
    }

    static final class Quality {
        Integer done, good, perfect;
    }

    static final class Pause {
        Long startTime, endTime;
        String type;
    }

    /** A ranking scope of a record: level 1 nation .. 6 class, 0 sport lovers. */
    record Field(int level, String code, String key, String name) {
    }

    static final class Record {
        String id, exerciserId;
        long uploadedAt;
        RecordParam p;
        List<Field> fields = new ArrayList<>();
    }

    // ------------------------------------------------------------ state

    final Seed seed;
    final Map<String, Project> projects = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Exerciser> exercisers = new LinkedHashMap<>();
    final List<Relation> relations = new ArrayList<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    /** (userId + "|" + exerciserId) pairs whose phone check passed (verifyRelatedMobile). */
    final List<String> verified = new ArrayList<>();
    final Map<String, Bound> bound = new LinkedHashMap<>();
    final Map<String, Combo> combos = new LinkedHashMap<>();
    final List<Record> records = new ArrayList<>();
    /** Share id -> {recordId, exerciserId, ...}. */
    final Map<String, Map<String, Object>> shares = new LinkedHashMap<>();
    /** Exerciser id -> time a workout was last reported running. */
    final Map<String, Long> running = new HashMap<>();
    /** Exerciser id -> who asked for a class reminder. */
    final Map<String, String> reminders = new HashMap<>();
    private long ids = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            seed = StubServer.GSON.fromJson(new InputStreamReader(Objects.requireNonNull(in, "seed.json"),
                    StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        seed.projects.forEach(p -> projects.put(p.code, p));
        for (UserSeed us : seed.users) {
            User u = newUser(us.phone);
            u.password = us.password;
            us.roles.stream().filter(x -> !u.roles.contains(x)).forEach(u.roles::add);
            for (StudentSeed st : us.students) {
                School s = school(st.school);
                Exerciser e = newExerciser("STUDENT", st.name);
                e.gender = st.gender;
                e.birthDate = st.birthDate;
                e.studentNumber = st.studentNumber;
                e.height = st.height;
                e.weight = st.weight;
                setSchool(e, s);
                e.gradeNumber = st.gradeNumber;
                e.year = cohortYear(st.gradeNumber);
                if (st.className != null && s != null) {
                    e.classId = classId(s, st.gradeNumber, st.className);
                    e.className = className(e.year, st.className);
                }
                relations.add(new Relation(u.id, e.id, st.role));
            }
        }
    }

    String newId(String prefix) {
        return prefix + (++ids);
    }

    static String token() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.HexFormat.of().formatHex(b);
    }

    static String smsCode() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    // ------------------------------------------------------------ users, tokens, exercisers

    User newUser(String phone) {
        User u = new User();
        u.id = newId("U");
        u.phone = phone;
        u.roles.add("ROLE_USER");
        users.put(u.id, u);
        return u;
    }

    User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    /** The user a live access token belongs to, or null. */
    User userOfToken(String token) {
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null || t.expiresAt() < System.currentTimeMillis()) {
            return null;
        }
        return users.get(t.userId());
    }

    static long tokenSeconds() {
        return Long.getLong("stub.tokenSeconds", 7200);
    }

    String issueAccess(User u) {
        String t = token();
        accessTokens.put(t, new Token(u.id, System.currentTimeMillis() + tokenSeconds() * 1000));
        return t;
    }

    String issueRefresh(User u) {
        String t = token();
        refreshTokens.put(t, u.id);
        return t;
    }

    Exerciser newExerciser(String type, String name) {
        Exerciser e = new Exerciser();
        e.id = newId("E");
        e.type = type;
        e.name = name;
        e.createdAt = System.currentTimeMillis();
        exercisers.put(e.id, e);
        return e;
    }

    List<Relation> relationsOf(String exerciserId) {
        return relations.stream().filter(r -> r.exerciserId().equals(exerciserId)).toList();
    }

    List<Exerciser> exercisersOf(User u) {
        List<Exerciser> list = new ArrayList<>();
        relations.stream().filter(r -> r.userId().equals(u.id)).forEach(r -> list.add(exercisers.get(r.exerciserId())));
        return list;
    }

    boolean related(User u, String exerciserId) {
        return relations.stream().anyMatch(r -> r.userId().equals(u.id) && r.exerciserId().equals(exerciserId));
    }

    /** ExerciserInfo as the app's bean reads it; relateUserId is the owner of a self exerciser. */
    Map<String, Object> info(Exerciser e) {
        Integer age = null;
        try {
            age = e.birthDate == null ? null : Period.between(LocalDate.parse(e.birthDate), today()).getYears();
        } catch (RuntimeException ignored) {
            // a birth date the app sent in another format has no age
        }
        Map<String, Object> extract = m("regionCode", e.regionCode, "relegationCityCode", e.cityCode,
                "provinceCode", e.provinceCode, "studentNumber", e.studentNumber, "year", e.year,
                "gradeNumber", e.gradeNumber, "parentCount", relationsOf(e.id).size());
        return m("id", e.id, "name", e.name, "relateUserId", e.ownerUserId, "age", age, "exerciserType", e.type,
                "height", e.height, "weight", e.weight, "organizationId", e.schoolId,
                "organizationDomainId", e.classId, "organizationName", e.schoolName,
                "organizationDomainName", e.className, "birthDate", e.birthDate, "avatar", e.avatar,
                "extractData", extract, "gender", e.gender, "studentNumber", e.studentNumber,
                "citizenId", e.citizenId);
    }

    // ------------------------------------------------------------ schools

    School school(String id) {
        return id == null ? null : seed.schools.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    void setSchool(Exerciser e, School s) {
        if (s == null) {
            return;
        }
        e.schoolId = s.id;
        e.schoolName = s.name;
        e.regionCode = s.district;
        e.cityCode = s.city;
        e.provinceCode = s.province;
    }

    /** The entry year of pupils now in this grade (a school year starts on 1 September). */
    static int cohortYear(int gradeNumber) {
        LocalDate t = today();
        int year = t.getMonthValue() < 9 || (t.getMonthValue() == 9 && t.getDayOfMonth() <= 1) ? t.getYear() - 1 : t.getYear();
        return year - (gradeNumber % 10 - 1);
    }

    static String classId(School s, int gradeNumber, String className) {
        return s.id + "-" + gradeNumber + "-" + (s.classes.getOrDefault(String.valueOf(gradeNumber), List.of()).indexOf(className) + 1);
    }

    /** A class's full name, e.g. "2023级1班": the home tab reads the number between 级 and 班. */
    static String className(int year, String name) {
        return year + "级" + name;
    }

    // ------------------------------------------------------------ time

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static long ms(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
}
