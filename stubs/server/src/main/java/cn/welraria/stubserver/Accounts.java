/*
 * Answers the account endpoints from the shared Store: register() binds each method and path to a
 * handler, and the handlers of routes registered with true read the caller's record from r.user.
 * Handlers change Store.User and Store.Sms records in place. The counters for wrong passwords,
 * wrong codes and issued codes are compared with Store.today() and start over on a new day. A
 * phone must first get a code through getMobileCode, which codeLogin or modMobile then use up
 * through useCode. relate accepts a student that is already linked only after verifyRelatedMobile
 * has passed for the caller and the request sets needVerifyMobile to "false". Failures are thrown
 * as errors built by bad or ApiError.raw.
 */
package cn.welraria.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static cn.welraria.stubserver.StubServer.bad;
import static cn.welraria.stubserver.StubServer.m;
import static cn.welraria.stubserver.StubServer.num;
import static cn.welraria.stubserver.StubServer.obj;
import static cn.welraria.stubserver.StubServer.ok;
import static cn.welraria.stubserver.StubServer.str;

/**
 * Accounts: OAuth tokens, SMS codes, code login, passwords, phone changes; exercisers and their
 * relation to users; schools, grades and classes; the app version.
 */
final class Accounts {
    private static final int MAX_WRONG_PASSWORDS = 5;
    private static final int MAX_WRONG_CODES = 5;
    private static final int MAX_CODES_PER_DAY = 10;
    private static final long CODE_TTL_MS = 5 * 60_000;

    private final StubServer s;
    private final Store st;

    Accounts(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.route("POST", "authentication/oauth/token", false, this::oauthToken);
        s.route("POST", "authentication/user/getMobileCode", false, this::mobileCode);
        s.route("POST", "authentication/user/login", false, this::codeLogin);
        s.route("POST", "authentication/user/initPassword", true, this::initPassword);
        s.route("POST", "shanks-authentication-service/user/modMobile", true, this::modMobile);
        s.route("GET", "shanks-authentication-service/user/verifyMobileHasRegister", false,
                r -> ok(st.userByPhone(r.need("mobile")) != null));
        s.route("GET", "shanks-authorization-service/getAuthInfo", true,
                r -> ok(m("authRoles", r.user.roles, "userId", r.user.id)));
        // TestPresenter's demo login (String.format drops "user/login", so both forms are served).
        s.route("POST", "10010v1", false, this::demoLogin);
        s.route("POST", "10010v1/user/login", false, this::demoLogin);

        s.route("GET", "relations/exerciser/hasRelateExerciser", true, r -> ok(!st.exercisersOf(r.user).isEmpty()));
        s.route("GET", "relations/exerciser/getRelateExerciserList", true, this::relateList);
        s.route("POST", "relations/exerciser/amateursInit", true, this::amateursInit);
        s.route("POST", "relations/exerciser/getRelatedRoleList", true, this::relatedRoles);
        s.route("POST", "relations/exerciser/relate", true, this::relate);
        s.route("POST", "relations/exerciser/verifyRelatedMobile", true, this::verifyRelatedMobile);
        s.route("POST", "relations/exerciser/modifyExerciserInfo", true, this::modify);
        s.route("GET", "schoolDomainExtraData", true, this::schoolDomainExtraData);

        s.route("GET", "relations/org/getOrgList", true, this::orgList);
        s.route("GET", "relations/domain/getGradeList", true, this::gradeList);
        s.route("GET", "relations/domain/getDomainListByOrgIdAndLevel", true, this::classList);

        s.route("GET", "oam/mobileApp/getLastVersion", false, this::lastVersion);
    }

    // ------------------------------------------------------------ tokens and login

    private Object oauthToken(StubServer.Req r) {
        Map<String, String> f = r.form();
        String basic = r.header("Authorization");
        boolean client = f.get("client_id") != null
                || basic != null && basic.regionMatches(true, 0, "Basic ", 0, 6) && basicOk(basic.substring(6).trim());
        if (!client) {
            throw StubServer.ApiError.raw(401, m("error", "invalid_client", "message", "缺少客户端凭证"));
        }
        String grant = f.getOrDefault("grant_type", "");
        switch (grant) {
            case "password" -> {
                Store.User u = st.userByPhone(f.getOrDefault("username", "").trim());
                if (u == null) {
                    throw bad(40010, "该号码未注册，可通过验证码注册登录");
                }
                LocalDate today = Store.today();
                if (!today.equals(u.badPasswordDay)) {
                    u.badPasswords = 0;
                    u.badPasswordDay = today;
                }
                if (u.badPasswords >= MAX_WRONG_PASSWORDS) {
                    throw bad(40013, "错误次数过多，帐号已锁定,可明天重试或验证码登录");
                }
                if (u.password == null) {
                    throw bad(40014, "尚未设置密码，请用验证码登录");
                }
                if (!u.password.equals(f.get("password"))) {
                    u.badPasswords++;
                    throw u.badPasswords >= MAX_WRONG_PASSWORDS
                            ? bad(40013, "错误次数过多，帐号已锁定,可明天重试或验证码登录")
                            : bad(40011, "密码错误");
                }
                u.badPasswords = 0;
                return tokenReply(u, st.issueRefresh(u));
            }
            case "refresh_token" -> {
                String rt = f.get("refresh_token");
                Store.User u = rt == null ? null : st.users.get(st.refreshTokens.get(rt));
                if (u == null) {
                    throw StubServer.ApiError.raw(401, m("error", "invalid_token",
                            "error_description", "Invalid refresh token: " + rt));
                }
                return tokenReply(u, rt);
            }
            default -> throw StubServer.ApiError.raw(400, m("error", "unsupported_grant_type",
                    "message", "不支持的授权类型"));
        }
    }

    private static boolean basicOk(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64)).contains(":");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Map<String, Object> tokenReply(Store.User u, String refresh) {
        return m("access_token", st.issueAccess(u), "token_type", "bearer", "refresh_token", refresh,
                "expires_in", Store.tokenSeconds(), "scope", "ALL", "userId", u.id);
    }

    /** Issues a 4-digit code. type 0 login/register, 1 new phone, 2 change password, 3 forgot password. */
    private Object mobileCode(StubServer.Req r) {
        JsonObject b = r.json();
        String phone = str(b, "mobile");
        Integer type = num(b, "type");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw bad(40030, "手机号格式错误");
        }
        int t = type == null ? 0 : type;
        boolean registered = st.userByPhone(phone) != null;
        if ((t == 2 || t == 3) && !registered) {
            throw bad(40010, "该号码未注册");
        }
        if (t == 1 && registered) {
            throw bad(40031, "该号码已注册");
        }
        Store.Sms old = st.sms.get(phone);
        long now = System.currentTimeMillis();
        long interval = Long.getLong("stub.smsIntervalSeconds", 60) * 1000;
        boolean sameDay = old != null && Store.today().equals(old.day);
        if (old != null && now - old.issuedAt < interval) {
            throw bad(40035, "请求过于频繁，请稍后再试");
        }
        if (sameDay && old.issuedToday >= MAX_CODES_PER_DAY) {
            throw bad(40034, "今日获取验证码次数已达上限");
        }
        Store.Sms code = new Store.Sms();
        code.code = Store.smsCode();
        code.type = t;
        code.issuedAt = now;
        code.day = Store.today();
        code.issuedToday = sameDay ? old.issuedToday + 1 : 1;
        code.wrongTries = sameDay ? old.wrongTries : 0;
        st.sms.put(phone, code);
        StubServer.codeIssued(phone, code.code, t);
        return m("code", 0, "message", "验证码已发送", "data", m("mobile", phone, "type", t));
    }

    /** Checks and uses up the last code issued for phone; wrong codes count toward a daily limit. */
    private void useCode(String phone, String given) {
        Store.Sms c = phone == null ? null : st.sms.get(phone);
        if (c != null && c.wrongTries >= MAX_WRONG_CODES && Store.today().equals(c.day)) {
            throw bad(40036, "尝试次数已超过今日上线，可明天继续注册或密码登录");
        }
        boolean live = c != null && c.code != null && System.currentTimeMillis() - c.issuedAt < CODE_TTL_MS;
        if (!live || !c.code.equals(given)) {
            if (c != null) {
                c.wrongTries++;
            }
            throw bad(40012, "验证码错误");
        }
        c.code = null;
        c.wrongTries = 0;
    }

    private Object codeLogin(StubServer.Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone", "mobile");
        Integer type = num(b, "type");
        useCode(phone, str(b, "verifyCode", "code"));
        Store.User u = st.userByPhone(phone);
        if (u == null) {
            if (type != null && type != 0) {
                throw bad(40010, "该号码未注册");
            }
            u = st.newUser(phone);
        }
        u.badPasswords = 0;
        return ok(m("id", u.id, "phone", u.phone, "token", st.issueAccess(u), "refreshToken", st.issueRefresh(u),
                "initPassword", u.password != null));
    }

    /** SetPwdBody: reads "password" (or "pwd"/"newPassword"); an optional "name" names the user's own exerciser. */
    private Object initPassword(StubServer.Req r) {
        JsonObject b = r.json();
        String pwd = str(b, "password", "pwd", "newPassword");
        if (pwd == null || pwd.length() < 6) {
            throw bad(40015, "密码长度至少6位");
        }
        r.user.password = pwd;
        r.user.badPasswords = 0;
        String name = str(b, "name", "nickName");
        if (name != null && r.user.ownExerciserId != null) {
            st.exercisers.get(r.user.ownExerciserId).name = name;
        }
        return ok(true);
    }

    private Object modMobile(StubServer.Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone", "mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw bad(40030, "手机号格式错误");
        }
        if (st.userByPhone(phone) != null) {
            throw bad(40031, "该号码已注册");
        }
        useCode(phone, str(b, "verifyCode", "code"));
        r.user.phone = phone;
        return ok(m("success", true, "mobile", phone));
    }

    private Object demoLogin(StubServer.Req r) {
        JsonObject b = r.json();
        Store.User u = st.userByPhone(String.valueOf(str(b, "username")));
        if (u == null || u.password == null || !u.password.equals(str(b, "password"))) {
            throw bad(40011, "用户名或密码错误");
        }
        return ok(tokenReply(u, st.issueRefresh(u)));
    }

    // ------------------------------------------------------------ exercisers

    private Object relateList(StubServer.Req r) {
        List<Store.Exerciser> list = st.exercisersOf(r.user);
        String main = r.user.ownExerciserId != null ? r.user.ownExerciserId : list.isEmpty() ? null : list.get(0).id;
        return ok(m("userRelateExerciserId", main, "dataList", list.stream().map(st::info).toList()));
    }

    private Object amateursInit(StubServer.Req r) {
        Store.User u = r.user;
        if (u.ownExerciserId == null) {
            Store.Exerciser e = st.newExerciser("AMATEURS", "运动达人" + u.phone.substring(u.phone.length() - 4));
            e.ownerUserId = u.id;
            u.ownExerciserId = e.id;
            st.relations.add(new Store.Relation(u.id, e.id, 0));
        }
        return ok(st.info(st.exercisers.get(u.ownExerciserId)));
    }

    /** The student an AddStudentInfoBody / CheckPhoneNumberBody names: same name, school and birth date. */
    private Store.Exerciser findStudent(JsonObject ei) {
        String name = str(ei, "name");
        String school = str(ei, "organizationId");
        String birth = date(str(ei, "birthDate"));
        return st.exercisers.values().stream()
                .filter(e -> "STUDENT".equals(e.type) && e.name.equals(name) && eq(e.schoolId, school)
                        && (birth == null || e.birthDate == null || birth.equals(e.birthDate)))
                .findFirst().orElse(null);
    }

    /** The student form sends dates unpadded ("2016-5-20"); they are kept as ISO dates ("2016-05-20"). */
    private static String date(String ymd) {
        if (ymd == null || !ymd.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return ymd;
        }
        String[] p = ymd.split("-");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private Object relatedRoles(StubServer.Req r) {
        Store.Exerciser e = findStudent(obj(r.json(), "exerciserInfo"));
        List<Integer> roles = e == null ? List.of() : st.relationsOf(e.id).stream().map(Store.Relation::role).toList();
        return ok(m("roleList", roles));
    }

    private Object relate(StubServer.Req r) {
        JsonObject b = r.json();
        JsonObject ei = obj(b, "exerciserInfo");
        String name = str(ei, "name");
        Integer role = num(b, "role");
        if (name == null || name.isBlank()) {
            throw bad(40001, "请填写学生姓名");
        }
        if (role == null) {
            throw bad(40001, "请选择与学生的关系");
        }
        Store.School school = st.school(str(ei, "organizationId"));
        if (str(ei, "organizationId") != null && school == null) {
            throw bad(40041, "学校不存在");
        }
        Store.Exerciser e = findStudent(ei);
        if (e != null) {
            List<Store.Relation> rel = st.relationsOf(e.id);
            if (rel.stream().anyMatch(x -> x.userId().equals(r.user.id))) {
                throw bad(40035, "您已添加过该学生");
            }
            if (rel.stream().anyMatch(x -> x.role() == role)) {
                throw bad(40032, "该学生已被其他账号以此关系关联");
            }
            boolean needVerify = !"false".equals(str(b, "needVerifyMobile"));
            if (needVerify || !st.verified.contains(r.user.id + "|" + e.id)) {
                throw bad(40040, "该学生已被其他手机号关联，请验证");
            }
        } else {
            e = st.newExerciser("STUDENT", name.trim());
            e.gender = num(ei, "gender");
            e.birthDate = date(str(ei, "birthDate"));
            st.setSchool(e, school);
            if (school == null) {
                e.schoolName = str(ei, "orgnizationName", "organizationName");
                e.regionCode = str(b, "regionCode");
            }
            e.classId = str(ei, "organizationDomainId");
            e.className = str(ei, "orgnizationDomainName", "organizationDomainName");
            e.gradeNumber = num(b, "gradeNumber");
            e.year = num(b, "year");
            if (e.year == null && e.gradeNumber != null) {
                e.year = Store.cohortYear(e.gradeNumber);
            }
        }
        st.relations.add(new Store.Relation(r.user.id, e.id, role));
        return ok(m("id", e.id));
    }

    private Object verifyRelatedMobile(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Exerciser e = findStudent(obj(b, "exerciserInfo"));
        Store.User owner = st.userByPhone(String.valueOf(str(b, "mobile")));
        boolean passed = e != null && owner != null && st.related(owner, e.id);
        if (passed) {
            st.verified.add(r.user.id + "|" + e.id);
        }
        return ok(passed);
    }

    /** ReviseUserInfoParams: every field given replaces the stored one. */
    private Object modify(StubServer.Req r) {
        JsonObject b = r.json();
        Store.Exerciser e = Sports.exerciser(st, r, str(b, "id"));
        if (str(b, "name") != null) {
            e.name = str(b, "name");
        }
        if (num(b, "gender") != null) {
            e.gender = num(b, "gender");
        }
        if (str(b, "birthDate") != null) {
            e.birthDate = str(b, "birthDate");
        }
        if (StubServer.dbl(b, "height") != null) {
            e.height = StubServer.dbl(b, "height");
        }
        if (StubServer.dbl(b, "weight") != null) {
            e.weight = StubServer.dbl(b, "weight");
        }
        String orgId = str(b, "organizationId");
        if (orgId != null && !orgId.equals(e.schoolId)) {
            Store.School school = st.school(orgId);
            if (school == null) {
                throw bad(40041, "学校不存在");
            }
            st.setSchool(e, school);
            e.classId = null;
            e.className = null;
        }
        if (str(b, "organizationDomainId") != null) {
            e.classId = str(b, "organizationDomainId");
            e.className = str(b, "organizationDomainName");
        }
        if (num(b, "gradeNumber") != null) {
            e.gradeNumber = num(b, "gradeNumber");
        }
        if (num(b, "year") != null) {
            e.year = num(b, "year");
        }
        return ok(st.info(e));
    }

    private Object schoolDomainExtraData(StubServer.Req r) {
        Store.User u = st.userByPhone(r.need("mobile"));
        List<Map<String, Object>> list = u == null ? List.of() : st.exercisersOf(u).stream()
                .filter(e -> "STUDENT".equals(e.type)).map(st::info).toList();
        return ok(list);
    }

    // ------------------------------------------------------------ schools

    private Object orgList(StubServer.Req r) {
        String type = r.q("type");
        Integer region = r.qi("regionCode");
        String name = r.q("organizationName");
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == null || type.equals("SCHOOL")) {
            for (Store.School sc : st.seed.schools) {
                String code = region == null ? null : String.valueOf(region);
                boolean inRegion = code == null || code.equals(sc.district) || code.equals(sc.city) || code.equals(sc.province);
                if (inRegion && (name == null || sc.name.contains(name.trim()))) {
                    list.add(m("id", sc.id, "name", sc.name, "type", "SCHOOL", "extractData",
                            m("regionCode", sc.district, "relegationCityCode", sc.city, "provinceCode", sc.province)));
                }
            }
        }
        return ok(list);
    }

    private Store.School needSchool(String id) {
        Store.School sc = st.school(id);
        if (sc == null) {
            throw bad(40041, "学校不存在");
        }
        return sc;
    }

    private Object gradeList(StubServer.Req r) {
        Store.School sc = needSchool(r.need("organizationId"));
        return ok(sc.grades.stream().sorted().map(g -> m("year", Store.cohortYear(g), "gradeNumber", g)).toList());
    }

    private Object classList(StubServer.Req r) {
        Store.School sc = needSchool(r.need("orgId"));
        Integer level = r.qi("level");
        Integer grade = r.qi("gradeNumber");
        Integer year = r.qi("year");
        List<Map<String, Object>> list = new ArrayList<>();
        if ((level == null || level == 2) && grade != null && (year == null || year == Store.cohortYear(grade))) {
            int y = Store.cohortYear(grade);
            for (String n : sc.classes.getOrDefault(String.valueOf(grade), List.of())) {
                list.add(m("id", Store.classId(sc, grade, n), "name", Store.className(y, n), "organizationId", sc.id,
                        "level", 2, "enableStatus", 1, "extractData", m("gradeNumber", grade, "year", y)));
            }
        }
        return ok(list);
    }

    // ------------------------------------------------------------ app version

    /**
     * The newest version in the seed, in data. A caller that sends its own versionCode learns
     * whether it is current; one that doesn't is taken as current.
     */
    private Object lastVersion(StubServer.Req r) {
        Store.Version v = st.seed.appVersions.stream().max(Comparator.comparingInt(x -> x.versionCode)).orElse(null);
        if (v == null) {
            return ok(null);
        }
        Integer mine = r.qi("versionCode");
        boolean current = mine == null || mine >= v.versionCode;
        String url = r.base + "/files/app/aifs-" + v.versionLabel + ".apk";
        Map<String, Object> data = m("platform", r.qi("platform"), "versionLabel", v.versionLabel,
                "versionCode", v.versionCode, "description", v.description, "packageUrl", url,
                "enforce", v.enforce, "current", current);
        return ok(data);
    }
}
