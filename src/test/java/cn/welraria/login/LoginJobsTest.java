/*
 * Robolectric tests that walk each login-module flow against the stub server: password and code
 * login, registering a new phone, setting a first password, resetting a forgotten one, the
 * agreement page, creating a sport-lover or student account, the identity check and changing the
 * bound phone. Each screen is opened from the intent or ARouter route the previous screen sent
 * (next, nextScreen, route), filled in and tapped through LoginTesting helpers. settle waits for
 * server calls to finish. Results are read from stored preferences, toasts and direct Backend
 * calls made with the registered user's token.
 */
package cn.welraria.login;

import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.LOGIN;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.PWD;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.SELECTEDROLE;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.TOKENT;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.USERNAME;
import static cn.welraria.login.LoginTesting.SEED_PASSWORD;
import static cn.welraria.login.LoginTesting.SEED_PHONE;
import static cn.welraria.login.LoginTesting.code;
import static cn.welraria.login.LoginTesting.newPhone;
import static cn.welraria.login.LoginTesting.next;
import static cn.welraria.login.LoginTesting.nextScreen;
import static cn.welraria.login.LoginTesting.open;
import static cn.welraria.login.LoginTesting.passwordWorks;
import static cn.welraria.login.LoginTesting.pref;
import static cn.welraria.login.LoginTesting.register;
import static cn.welraria.login.LoginTesting.route;
import static cn.welraria.login.LoginTesting.tap;
import static cn.welraria.login.LoginTesting.tapRow;
import static cn.welraria.login.LoginTesting.toast;
import static cn.welraria.login.LoginTesting.type;
import static cn.welraria.testing.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.welraria.common.base.AppLoginState;
import cn.welraria.login.activity.AddNewPhoneActivity;
import cn.welraria.login.activity.AgreementActivity;
import cn.welraria.login.activity.CodeActivity;
import cn.welraria.login.activity.CreatedUserActivity;
import cn.welraria.login.activity.ForgotPasswordActivity;
import cn.welraria.login.activity.IdentificationActivity;
import cn.welraria.login.activity.InputPasswordActivity;
import cn.welraria.login.activity.InputStudentInfoActivity;
import cn.welraria.login.activity.LoginActivity;
import cn.welraria.login.activity.RelationshipActivity;
import cn.welraria.login.activity.SelectClassActivity;
import cn.welraria.login.activity.SelectGradeActivity;
import cn.welraria.login.activity.SelectSchoolActivity;
import cn.welraria.login.custome.CodeView;
import cn.welraria.testing.Backend;

/** Each job of the login part, from the route or intent the app sends, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void app() {
        // Runs before each test so every test starts from the state LoginTesting prepares; done()
        // runs after each one.
        LoginTesting.app();
    }

    @After
    public void done() {
        LoginTesting.done();
    }

    /**
     * Compared with the class name that nextScreen reports for the started intent.
     */
    static final String MAIN = "cn.welraria.aifs.MainApp2Activity";

    /** Types the SMS code into the four cells of the code screen, one digit a cell. */
    static void enterCode(CodeActivity activity, String code) {
        CodeView cells = activity.findViewById(R.id.code_view);
        // Cell i is the view's i-th child; a code longer than the child count would reach a
        // missing child and fail.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) cells.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        // Idling lets the code view react to the last digit, which starts the check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LoginActivity login(String phone, boolean byCode) {
        LoginActivity login = open(LoginActivity.class, route("/login/loginActivity"));
        if (byCode) {
            // When byCode is true, the tv_password_login toggle is tapped to switch the screen
            // into code mode.
            tap(login, R.id.tv_password_login);
        }
        type(login, R.id.edt_phone_number, phone);
        // radio_btn is tapped on every path, before the caller presses the request button.
        tap(login, R.id.radio_btn);
        return login;
    }

    static InputPasswordActivity setPassword(Intent intent, String password) {
        InputPasswordActivity screen = open(InputPasswordActivity.class, intent);
        type(screen, R.id.edt_password_input, password);
        // The same text goes into both fields so the two entries match.
        type(screen, R.id.edt_password_again, password);
        tap(screen, R.id.btn_commit_pwd);
        settle();
        return screen;
    }

    @Test
    public void passwordLoginStoresTheAccountAndOpensMain() {
        LoginActivity login = login(SEED_PHONE, false);
        type(login, R.id.edt_password, SEED_PASSWORD);
        // Toggling visibility swaps in HideReturnsTransformationMethod, which shows the password
        // as plain text.
        tap(login, R.id.img_show_hide);
        assertTrue(((EditText) login.findViewById(R.id.edt_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.btn_request);
        settle();
        assertEquals(SEED_PHONE, pref(USERNAME));
        assertNotNull(pref(TOKENT));
        // The token and phone are stored, but the password is not.
        assertNull(pref(PWD));
        assertEquals(AppLoginState.LOGIN_SUCCESS, pref(LOGIN));
        assertEquals(MAIN, nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginRegistersANewPhoneAndAsksForAPassword() {
        String phone = newPhone();
        LoginActivity login = login(phone, true);
        tap(login, R.id.btn_request);
        settle();
        Intent toCode = next(login);
        // A type extra of 0 marks the code screen as part of code login.
        assertEquals(0, toCode.getIntExtra("type", -1));
        CodeActivity screen = open(CodeActivity.class, toCode);
        assertEquals("已发送至 " + phone, LoginTesting.text(screen, R.id.tv_number_sent));
        // code(phone) reads the code the stub server sent to that phone.
        enterCode(screen, code(phone));
        settle();
        Intent toPassword = next(screen);
        assertEquals(InputPasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        assertFalse(toPassword.getBooleanExtra("isEditPwd", true));
        // The account is left at SET_PWD until a password is chosen.
        assertEquals(AppLoginState.SET_PWD, pref(LOGIN));
        assertEquals(phone, pref(USERNAME));
    }

    @Test
    public void aFirstPasswordIsSetThenAUserIsCreated() {
        String phone = newPhone();
        register(phone);
        ARouter.getInstance().build("/login/inputPwd").withBoolean("isEditPwd", false).withBoolean("isForgotPwd", false).navigation();
        // next(null) takes the intent the app itself started from the ARouter call above.
        InputPasswordActivity screen = setPassword(next(null), "first123");
        assertTrue(passwordWorks(phone, "first123"));
        assertEquals(AppLoginState.CREATE_USER, pref(LOGIN));
        assertEquals(CreatedUserActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void aForgottenPasswordIsResetByCode() {
        String phone = newPhone();
        register(phone);
        LoginActivity login = login(phone, false);
        tap(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, next(login));
        tap(forgot, R.id.btn_request_forget);
        settle();
        CodeActivity screen = open(CodeActivity.class, next(forgot));
        enterCode(screen, code(phone));
        settle();
        Intent toPassword = next(screen);
        // A reset sets both flags, unlike a first password or a change after the identity check.
        assertTrue(toPassword.getBooleanExtra("isEditPwd", false) && toPassword.getBooleanExtra("isForgotPwd", false));
        InputPasswordActivity reset = setPassword(toPassword, "again456");
        // After a reset the screen closes itself and shows the toast instead of opening another
        // screen.
        assertTrue(reset.isFinishing());
        assertEquals("密码已重置，请使用新密码登录", toast());
        assertTrue(passwordWorks(phone, "again456"));
    }

    @Test
    public void theAgreementPageComesFromTheAssets() {
        LoginActivity login = login(SEED_PHONE, false);
        tap(login, R.id.tv_user_agreement);
        assertEquals(AgreementActivity.class.getName(), nextScreen(login));
        AgreementActivity screen = open(AgreementActivity.class, route("/login/agreement"));
        WebView page = screen.findViewById(R.id.web_agreement);
        // The page loads from the app's assets, not from the network.
        assertEquals("file:///android_asset/index2.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aSportLoverIsCreatedAndMainOpens() {
        String token = register(newPhone());
        CreatedUserActivity screen = open(CreatedUserActivity.class, route("/login/createUser"));
        tap(screen, R.id.rl_user_sport_lovers);
        tap(screen, R.id.btn_next_choose_user_type);
        settle();
        assertEquals(AppLoginState.LOGIN_SUCCESS, pref(LOGIN));
        assertEquals(MAIN, nextScreen(screen));
        // Asks the server directly, with the new user's token, whether an exerciser is now
        // related.
        assertEquals(true, Backend.call("relations/exerciser/hasRelateExerciser", null, token).getAsBoolean());
    }

    @Test
    public void aStudentIsRelatedWithSchoolGradeAndClass() {
        String token = register(newPhone());
        // The aifs.location property supplies the area the school picker starts from; finally
        // clears it so later tests do not see it.
        System.setProperty("aifs.location", "四川省/成都市/金牛区/510106");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            CreatedUserActivity created = open(CreatedUserActivity.class, route("/login/createUser"));
            tap(created, R.id.btn_next_choose_user_type);
            RelationshipActivity relation = open(RelationshipActivity.class, next(created));
            tap(relation, R.id.tv_relationship_2);
            tap(relation, R.id.btn_next_relationship);
            // Picking tv_relationship_2 stores 2 as the selected role.
            assertEquals(2, pref(SELECTEDROLE));

            InputStudentInfoActivity form = open(InputStudentInfoActivity.class, next(relation));
            type(form, R.id.edt_student_name, "李小华");
            tap(form, R.id.ll_sex_bg_woman);
            tap(form, R.id.rl_select_birthday);
            PopupWindow birthday = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Committing the picker without changes gives the default date checked next.
            tap(birthday.getContentView().findViewById(R.id.btn_commit));
            assertEquals("2008-8-8", LoginTesting.text(form, R.id.tv_selected_birthday));

            tap(form, R.id.rl_select_school);
            // The school screen is started for a result; its intent is kept so the result can be
            // delivered to the form later.
            ShadowActivity.IntentForResult toSchool = LoginTesting.startedForResult(form, SelectSchoolActivity.class);
            SelectSchoolActivity school = open(SelectSchoolActivity.class, toSchool.intent);
            settle();
            // The area text ends with a trailing space.
            assertEquals("四川省 成都市 金牛区 ", LoginTesting.text(school, R.id.tv_current_area));
            tapRow(school.findViewById(R.id.rv_schools), 0, 0);
            SelectGradeActivity grade = open(SelectGradeActivity.class, next(school));
            settle();
            tapRow(grade.findViewById(R.id.rv_grade_select), 2, 0);
            settle();
            SelectClassActivity clazz = open(SelectClassActivity.class, next(grade));
            settle();
            tapRow(clazz.findViewById(R.id.rv_classes_select), 1, R.id.tv_class_item);
            // Picking a class finishes the class, grade and school screens together.
            assertTrue(clazz.isFinishing() && grade.isFinishing() && school.isFinishing());

            // The result code is 504 with null data, yet the form shows the school and class, so
            // it does not read them from the data intent.
            shadowOf(form).receiveResult(toSchool.intent, 504, null);
            assertEquals("成都市金牛区实验小学", LoginTesting.text(form, R.id.tv_selected_school));
            // Drops everything up to the grade suffix, leaving the class name.
            assertEquals("2班", LoginTesting.text(form, R.id.tv_selected_class).replaceAll(".*级", ""));
            tap(form, R.id.btn_add_commit);
            settle();
            assertEquals(AppLoginState.LOGIN_SUCCESS, pref(LOGIN));
            assertEquals(MAIN, nextScreen(form));
            String student = Backend.call("relations/exerciser/getRelateExerciserList", null, token).getAsJsonObject()
                    .getAsJsonArray("dataList").get(0).toString();
            // The server's record holds the typed name, gender 2 from the woman choice, and the
            // class id built from the chosen area, school, grade and class.
            assertTrue(student, student.contains("李小华") && student.contains("S510106001-13-2") && student.contains("\"gender\":2"));
        } finally {
            System.clearProperty("aifs.location");
        }
    }

    @Test
    public void identityIsCheckedThenAPasswordChangeCodeIsAsked() {
        String phone = newPhone();
        register(phone);
        IdentificationActivity check = open(IdentificationActivity.class, route("/login/identification"));
        type(check, R.id.edit_txt, phone);
        tap(check, R.id.tv_btn_ok);
        // The identity check answers asynchronously, so the test polls until the code screen has
        // been started.
        Backend.await("the code screen", () -> shadowOf(check).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult toCode = LoginTesting.startedForResult(check, CodeActivity.class);
        // The code screen is started for a result with request code 119.
        assertEquals(119, toCode.requestCode);
        CodeActivity screen = open(CodeActivity.class, toCode.intent);
        enterCode(screen, code(phone));
        settle();
        Intent toPassword = next(screen);
        assertEquals(InputPasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        assertTrue(toPassword.getBooleanExtra("isEditPwd", false));
        // After the identity check the change counts as an edit, not a reset.
        assertFalse(toPassword.getBooleanExtra("isForgotPwd", true));
    }

    @Test
    public void theBoundPhoneIsChangedByCode() {
        String phone = newPhone();
        register(phone);
        // With isPhone true the identity check leads to the add-new-phone screen instead of a code
        // screen.
        ARouter.getInstance().build("/login/identification").withBoolean("isPhone", true).navigation();
        IdentificationActivity check = open(IdentificationActivity.class, next(null));
        type(check, R.id.edit_txt, phone);
        tap(check, R.id.tv_btn_ok);
        AddNewPhoneActivity add = open(AddNewPhoneActivity.class, next(check));
        String newPhone = newPhone();
        type(add, R.id.edt_phone_number_add, newPhone);
        tap(add, R.id.btn_request_add_phone);
        settle();
        CodeActivity screen = open(CodeActivity.class, next(add));
        // A type extra of 1 marks this code screen as a phone change; the code is the one sent to
        // the new phone.
        assertEquals(1, screen.getIntent().getIntExtra("type", -1));
        enterCode(screen, code(newPhone));
        settle();
        assertEquals("修改手机号码成功！", toast());
        // The stored user name becomes the new phone.
        assertEquals(newPhone, pref(USERNAME));
        assertTrue(screen.isFinishing());
        // The server now reports the new phone as registered.
        assertEquals(true, Backend.call("shanks-authentication-service/user/verifyMobileHasRegister?mobile=" + newPhone, null, null).getAsBoolean());
    }
}
