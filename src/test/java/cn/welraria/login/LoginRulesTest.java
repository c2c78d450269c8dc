/*
 * Robolectric tests that drive the login module's screens against the stub server and check the
 * toast, dialog, stored preference or next screen that each branch of the login rules leads to.
 * Each test registers its users straight on the server with Backend.call and register, then opens
 * a screen with open or route and works it with tap and type. A tap that sends a request must be
 * followed by settle before the toast or next screen is read, because the answers only land on the
 * main looper. Choices made on one screen reach the next through the shared preference boxes,
 * prefs() and SPBox.
 */
package cn.welraria.login;

import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.IS_CREATE_EXERCISER_STATE;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.LOGIN;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.SELECTEDROLE;
import static cn.welraria.login.LoginJobsTest.MAIN;
import static cn.welraria.login.LoginJobsTest.enterCode;
import static cn.welraria.login.LoginJobsTest.login;
import static cn.welraria.login.LoginTesting.code;
import static cn.welraria.login.LoginTesting.newPhone;
import static cn.welraria.login.LoginTesting.next;
import static cn.welraria.login.LoginTesting.nextScreen;
import static cn.welraria.login.LoginTesting.open;
import static cn.welraria.login.LoginTesting.pref;
import static cn.welraria.login.LoginTesting.prefs;
import static cn.welraria.login.LoginTesting.register;
import static cn.welraria.login.LoginTesting.route;
import static cn.welraria.login.LoginTesting.tap;
import static cn.welraria.login.LoginTesting.tapRow;
import static cn.welraria.login.LoginTesting.text;
import static cn.welraria.login.LoginTesting.toast;
import static cn.welraria.login.LoginTesting.type;
import static cn.welraria.testing.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.login.activity.CheckPhoneNumberActivity;
import cn.welraria.login.activity.CodeActivity;
import cn.welraria.login.activity.CreatedUserActivity;
import cn.welraria.login.activity.InputPasswordActivity;
import cn.welraria.login.activity.InputStudentInfoActivity;
import cn.welraria.login.activity.LoginActivity;
import cn.welraria.login.activity.RelationshipActivity;
import cn.welraria.login.activity.SelectClassActivity;
import cn.welraria.login.activity.SelectGradeActivity;
import cn.welraria.login.activity.SelectSchoolActivity;
import cn.welraria.login.custome.ReCheckRoleDialog;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.testing.Backend;

/** The checks and branches the login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Starts the server once, with its gap between SMS codes switched off, and gives the router
     * and the preference box this test's application, so every test begins as a fresh install.
     */
    @Before
    public void app() {
        LoginTesting.app();
    }

    /**
     * Waits until the app's HTTP clients are idle before the next test runs, so that a late answer
     * cannot land on screens from this one.
     */
    @After
    public void done() {
        LoginTesting.done();
    }

    @Test
    public void phoneAgreementAndPasswordAreCheckedWithTheAppsMessages() {
        String phone = newPhone();
        // register(phone) runs first as the argument and returns the token, and initPassword then
        // gives that account the password right123, which the wrong1 typed later does not match.
        Backend.call("authentication/user/initPassword", "{\"password\":\"right123\"}", register(phone));
        LoginActivity screen = open(LoginActivity.class, route("/login/loginActivity"));
        // With the field still empty, the phone check fails before the agreement or the password
        // is looked at.
        tap(screen, R.id.btn_request);
        assertEquals("请输入正确的手机号码", toast());
        // Eleven digits is the right length, so this number is turned down for its form and not
        // for its length.
        type(screen, R.id.edt_phone_number, "12345678901");
        tap(screen, R.id.btn_request);
        assertEquals("请输入正确的手机号码", toast());
        type(screen, R.id.edt_phone_number, "123456789012345");
        tap(screen, R.id.btn_request);
        assertEquals("a pasted number is cut to the field's length", "请输入正确的手机号码", toast());
        type(screen, R.id.edt_phone_number, phone);
        tap(screen, R.id.btn_request);
        // The phone is valid but the agreement is not yet ticked; this toast is read without
        // settle, so it comes from the screen itself before any request is sent.
        assertEquals("请先阅读并同意勾选下方协议", toast());
        // The tick stays set for the rest of the test, so the two later attempts reach the server.
        tap(screen, R.id.radio_btn);
        type(screen, R.id.edt_password, "wrong1");
        tap(screen, R.id.btn_request);
        // The password login is answered by the server, and its toast appears only once settle has
        // run the main looper.
        settle();
        assertEquals("密码错误", toast());
        // Only the phone changes; the password field still holds wrong1, yet the server answers
        // that the number is not registered.
        type(screen, R.id.edt_phone_number, newPhone());
        tap(screen, R.id.btn_request);
        settle();
        assertEquals("该号码未注册，可通过验证码注册登录", toast());
    }

    @Test
    public void fiveWrongPasswordsLockTheAccountAndOfferTheCodeLogin() {
        String phone = newPhone();
        Backend.call("authentication/user/initPassword", "{\"password\":\"right123\"}", register(phone));
        LoginActivity screen = login(phone, false);
        type(screen, R.id.edt_password, "wrong1");
        // Each of the five attempts is settled before the next tap, so the server counts every
        // one, and the fifth answer brings up the lock dialog.
        for (int i = 0; i < 5; i++) {
            tap(screen, R.id.btn_request);
            settle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("错误次数过多，帐号已锁定,可明天重试或验证码登录", ((android.widget.TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Confirming the lock dialog switches the same screen to code login: the button now asks
        // for a code and the password row is hidden.
        tap(dialog.findViewById(R.id.submit));
        assertEquals("获取验证码", text(screen, R.id.btn_request));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_login_by_password).getVisibility());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheResendWaitsSixtySeconds() {
        String phone = newPhone();
        register(phone);
        // The code that register asked for, which is the last one the server sent to this phone.
        String first = code(phone);
        CodeActivity screen = open(CodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class)
                .putExtra("phoneNum", phone).putExtra("type", 2));
        // Picks a code that differs from the real one: 0000, or 1111 if the real code happens to
        // be 0000.
        enterCode(screen, first.equals("0000") ? "1111" : "0000");
        settle();
        assertEquals("验证码错误", toast());
        // The resend button is counting down in seconds when the test reaches here.
        assertTrue(text(screen, R.id.btn_request_code).matches("重新获取验证码\\(\\d+s\\)"));
        // The server's own gap is off, yet the last code stays the same, so the tap during the
        // countdown sent no request.
        tap(screen, R.id.btn_request_code);
        settle();
        assertEquals(first, code(phone));
        // Moves the main looper's clock 61 s ahead, just past the 60 s countdown, which frees the
        // button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(screen, R.id.btn_request_code));
        tap(screen, R.id.btn_request_code);
        settle();
        assertEquals("验证码已发送", toast());
    }

    @Test
    public void afterACodeLoginThePasswordAndExerciserDecideTheNextScreen() {
        String phone = newPhone();
        String token = register(phone);
        // With a password set, the next screen after a code login depends only on whether the
        // account has an exerciser.
        Backend.call("authentication/user/initPassword", "{\"password\":\"right123\"}", token);
        // Round 0 has no exerciser yet and expects the create-user screen with CREATE_USER. Round
        // 1 comes after amateursInit and expects the main screen with LOGIN_SUCCESS.
        String[] expected = {CreatedUserActivity.class.getName(), MAIN};
        Integer[] state = {AppLoginState.CREATE_USER, AppLoginState.LOGIN_SUCCESS};
        for (int round = 0; round < 2; round++) {
            // A fresh code is needed each round; the server allows two codes this close together
            // only because its gap is off.
            Backend.call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
            CodeActivity screen = open(CodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class)
                    .putExtra("phoneNum", phone).putExtra("type", 0));
            enterCode(screen, code(phone));
            settle();
            assertEquals(expected[round], nextScreen(screen));
            assertEquals(state[round], pref(LOGIN));
            assertTrue(screen.isFinishing());
            // Runs after round 0's checks, so that round 1 finds an exerciser.
            Backend.call("relations/exerciser/amateursInit", "{}", token);
        }
    }

    @Test
    public void theRelationButtonsSendTheirRoleCodes() {
        prefs().put(IS_CREATE_EXERCISER_STATE, true);
        RelationshipActivity screen = open(RelationshipActivity.class, route("/login/relation"));
        int[] buttons = {R.id.tv_relationship_1, R.id.tv_relationship_2, R.id.tv_relationship_3, R.id.tv_relationship_4,
                R.id.tv_relationship_5, R.id.tv_relationship_6, R.id.tv_relationship_7, R.id.tv_relationship_8};
        List<Object> codes = new ArrayList<>();
        // Each pass selects one button and confirms it, then reads the role code the screen
        // stored, so the list keeps the order of the buttons.
        for (int button : buttons) {
            tap(screen, button);
            tap(screen, R.id.btn_next_relationship);
            codes.add(pref(SELECTEDROLE));
        }
        // 妈妈 爸爸 爷爷 奶奶 外公 外婆 其他监护人 本人
        assertEquals(Arrays.asList(1, 2, 5, 3, 6, 4, 7, 0), codes);
    }

    @Test
    public void theRoleDialogGreysBoundRolesAndReturnsRoleCodes() {
        LoginActivity host = open(LoginActivity.class, route("/login/loginActivity"));
        List<Integer> picked = new ArrayList<>();
        // Roles 1 and 5 are already bound. Going by the mapping in the relation test, these are
        // the first and third names, so the disabled views tv_dialog_role_1 and tv_dialog_role_3
        // hold role codes 1 and 5.
        ReCheckRoleDialog dialog = new ReCheckRoleDialog(host, R.style.dialog, host, Arrays.asList(1, 5),
                new ReCheckRoleDialog.OnDialogClickListener() {
                    @Override
                    public void onRight(Dialog d, int role) {
                        picked.add(role);
                    }

                    @Override
                    public void onLeft(Dialog d, boolean isJump) {
                    }
                });
        dialog.show();
        assertEquals("妈妈、爷爷已被绑定，不可再选择了~", ((android.widget.TextView) dialog.findViewById(R.id.tv_selected_roles)).getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_dialog_role_1).isClickable());
        assertFalse(dialog.findViewById(R.id.tv_dialog_role_3).isClickable());
        // Each free view is selected and then committed, and onRight collects its role code. View
        // numbers are not role codes: view 4 gives 3, 5 gives 6, 6 gives 4 and 7 gives 7.
        for (int view : new int[]{R.id.tv_dialog_role_4, R.id.tv_dialog_role_5, R.id.tv_dialog_role_6, R.id.tv_dialog_role_7}) {
            tap(dialog.findViewById(view));
            tap(dialog.findViewById(R.id.tv_dialog_commit));
        }
        // 奶奶 外公 外婆 其他监护人
        assertEquals(Arrays.asList(3, 6, 4, 7), picked);
    }

    @Test
    public void aStudentAlreadyRelatedAsksForAnotherRoleThenTheOwnersPhone() {
        String owner = newPhone();
        // Takes the last four digits of the owner's 11-digit phone, so each run uses a student
        // name no earlier account has.
        String student = "钱小北" + owner.substring(7);
        // The owner links the student with role 1 and asks for the phone check, so a second
        // guardian must later enter the owner's phone.
        Backend.call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"needVerifyMobile\":true,\"exerciserInfo\":"
                + "{\"name\":\"" + student + "\",\"organizationId\":\"S510106001\",\"gender\":1,\"birthDate\":\"2016-05-20\"}}", register(owner));
        // A second user registers, and register makes this user's token the one the app sends.
        register(newPhone());
        prefs().put(IS_CREATE_EXERCISER_STATE, true);
        // This is the same role the owner already holds, so committing the form will clash.
        prefs().put(SELECTEDROLE, 1);
        // Fills the form's stored values as the earlier screens would, matching the owner's
        // student by name, birth date and school.
        SPBox box = SPBox.touch();
        box.put(SPDelegate.DataName.INPUTNAME, student);
        box.put(SPDelegate.DataName.INPUTSEX, "男");
        box.put(SPDelegate.DataName.SELECTEDBIRTHDAY, "2016-5-20");
        box.put(SPDelegate.DataName.SELECTEDSCHOOLID, "S510106001");
        box.put(SPDelegate.DataName.SELECTEDSCHOOLNAME, "成都市金牛区实验小学");
        box.put(SPDelegate.DataName.REGIONCODE, "510106");
        box.put(SPDelegate.DataName.GRADECODE, 13);
        box.put(SPDelegate.DataName.GRADEYEAR, "2023");
        box.put(SPDelegate.DataName.SELECTEDCLASSID, "-2");
        InputStudentInfoActivity form = open(InputStudentInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputStudentInfoActivity.class));
        tap(form, R.id.btn_add_commit);
        settle();
        Dialog taken = ShadowDialog.getLatestDialog();
        assertEquals("学生已存在，被妈妈关联，是否关联该学生", ((android.widget.TextView) taken.findViewById(R.id.title)).getText().toString());
        // Accepting the question opens the role dialog with the owner's role already bound.
        tap(taken.findViewById(R.id.submit));
        Dialog roles = ShadowDialog.getLatestDialog();
        // As in the dialog test, the third view gives role code 5, which replaces the clashing 1.
        tap(roles.findViewById(R.id.tv_dialog_role_3));
        tap(roles.findViewById(R.id.tv_dialog_commit));
        assertEquals(5, pref(SELECTEDROLE));
        // The form itself starts the phone-check screen after the role is chosen.
        CheckPhoneNumberActivity check = open(CheckPhoneNumberActivity.class, next(form));
        type(check, R.id.edt_phone_number_check, owner);
        tap(check, R.id.btn_request_check_phone);
        settle();
        assertEquals("添加角色成功", toast());
        assertEquals(AppLoginState.LOGIN_SUCCESS, pref(LOGIN));
        assertEquals(MAIN, nextScreen(check));
    }

    @Test
    public void aSchoolIsFoundByTheAreaPickerAndByName() {
        register(newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectSchoolActivity screen = open(SelectSchoolActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectSchoolActivity.class).putExtra("updata", false));
        // The location step fails in the test, and the area label shows its failure text.
        settle();
        assertEquals("定位失败,请检查设备后点击重试", text(screen, R.id.tv_current_area));
        tap(screen, R.id.btn_switch_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its label by searching the dialog's whole view
        // tree.
        View confirm = findText(picker.getWindow().getDecorView(), "确定");
        tap(confirm);
        settle();
        // Confirming without moving the picker selects this area, whose school list has two
        // entries.
        assertEquals("四川省 成都市 金牛区", text(screen, R.id.tv_current_area));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_schools)).getAdapter().getItemCount());
        // The name search reaches a school outside the picked area: it is stored with region
        // 510107 rather than the picked 510106, so the region follows the school.
        type(screen, R.id.edt_search_school, "棕北");
        settle();
        tapRow(screen.findViewById(R.id.rv_schools_search), 0, 0);
        assertEquals("S510107001", SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID));
        assertEquals("510107", SPBox.touch().take(SPDelegate.DataName.REGIONCODE));
        assertEquals(SelectGradeActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void aGradeEditAsksForTheClassesOfTheEditedExercisersSchool() {
        register(newPhone());
        // With no school selected in the store, the grade screen can only use the school of the
        // exerciser stored under UPDATA_CODE.
        SPBox.touch().remove(SPDelegate.DataName.SELECTEDSCHOOLID);
        ExerciserInfo edited = new ExerciserInfo();
        edited.setOrganizationId("S510106001");
        edited.setOrganizationName("成都市金牛区实验小学");
        prefs().put(SharedPreferencesDelegate.DataName.UPDATA_CODE, edited);
        SelectGradeActivity grade = open(SelectGradeActivity.class, route("/login/gradeActivity"));
        settle();
        // Tapping the third grade row starts the class request for that school, and its answer
        // opens the class screen.
        tapRow(grade.findViewById(R.id.rv_grade_select), 2, 0);
        settle();
        assertEquals(SelectClassActivity.class.getName(), nextScreen(grade));
    }

    @Test
    public void everyLoginPathOpensItsScreen() {
        String[][] routes = {{"/login/loginActivity", "LoginActivity"}, {"/login/codeActivity", "CodeActivity"},
                {"/login/inputPwd", "InputPasswordActivity"}, {"/login/agreement", "AgreementActivity"},
                {"/login/createUser", "CreatedUserActivity"}, {"/login/relation", "RelationshipActivity"},
                {"/login/school", "SelectSchoolActivity"}, {"/login/gradeActivity", "SelectGradeActivity"},
                {"/login/classActivity", "SelectClassActivity"}, {"/login/identification", "IdentificationActivity"},
                {"/login/addNewPhone", "AddNewPhoneActivity"}};
        for (String[] r : routes) {
            // route() navigates with the router and returns the intent the application started,
            // and the check compares that intent's class name.
            assertEquals("cn.welraria.login.activity." + r[1], route(r[0]).getComponent().getClassName());
        }
    }

    /**
     * A depth-first search that checks a view before its children, in child order, and returns the
     * first TextView whose text equals the given text, or null if none does. Subclasses of
     * TextView such as buttons also match.
     */
    static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
