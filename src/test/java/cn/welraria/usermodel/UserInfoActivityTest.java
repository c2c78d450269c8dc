/*
 * Tests the profile editor, opened through `/user/edit` with the pupil as JSON. Its BMI row starts
 * the BMI screen with the pupil's grade and sex, and a simulated result then fills the row. After
 * the name is edited, pressing back prompts about unsaved changes. Confirming saves to the server,
 * which the test checks by reading the account's exercisers back.
 */
package cn.welraria.usermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.testing.Backend;
import cn.welraria.usermodel.activity.HeightWeighBmitActivit;
import cn.welraria.usermodel.activity.UserInfoActivity;

/** Editing a profile: the BMI screen gets the pupil's grade and sex, and the edits are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    @Test
    public void editsAreSavedOnTheServerAfterTheUnsavedBackPrompt() {
        UserFixture fx = new UserFixture();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pupil travels as a JSON string extra, and 509 is the request code the mine tab uses.
        ARouter.getInstance().build("/user/edit").withString("ExerciserInfo", new Gson().toJson(fx.pupil)).navigation(host, 509);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView save = screen.findViewById(R.id.tv_right);
        assertEquals("the title bar's save button", "保存", save.getText().toString());
        RecyclerView rows = screen.findViewById(R.id.user_role_rv);
        // Six rows for this pupil; position 3 is BMI and position 0 holds the name field.
        assertEquals("a pupil with a school and a grade has 6 rows", 6, rows.getAdapter().getItemCount());

        // BMI row -> /user/hwb with the pupil's grade and sex (2, a girl), not her age
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.edit_info_ll).performClick();
        ShadowActivity.IntentForResult bmi = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HeightWeighBmitActivit.class.getName(), bmi.intent.getComponent().getClassName());
        assertEquals(503, bmi.requestCode);
        assertEquals(13, bmi.intent.getIntExtra("UserGrade", -1));
        assertEquals(2, bmi.intent.getIntExtra("UserSex", -1));
        // Feeds back the BMI screen's result as the strings that screen puts in its result intent.
        shadowOf(screen).receiveResult(bmi.intent, 503, new Intent().putExtra("h", "130.0").putExtra("w", "32.1"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View bmiRow = rows.findViewHolderForAdapterPosition(3).itemView;
        // 32.1 / (1.30 × 1.30) = 19.0; for grade 13 and sex 2 that is 超重, as in
        // `HeightWeighBmitActivitTest`.
        assertEquals("19.0", ((TextView) bmiRow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("超重", ((TextView) bmiRow.findViewById(R.id.tv_state)).getText().toString());

        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.e_name)).setText("李小红新");
        // With an edited name, back shows the finish dialog instead of closing.
        screen.onBackPressed();
        assertTrue("unsaved edits ask first", screen.getFinshDialog().isShowing());
        screen.getFinshDialog().getRightButton().performClick();
        // The screen finishes only after the save has gone through, so its finishing is awaited.
        Backend.await("saved", screen::isFinishing);

        // Index 1 is the pupil, following the server's order of own exerciser first.
        ExerciserInfo saved = fx.exerciserList().get(1);
        assertEquals("李小红新", saved.getName());
        // Weight and height arrive as numbers parsed from the strings "32.1" and "130.0".
        assertEquals(32.1, saved.getWeight(), 0.001);
        assertEquals(130.0, saved.getHeight(), 0.001);
        assertEquals("the current exerciser is updated for the other tabs", "李小红新",
                ((ExerciserInfo) SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER)).getName());
        assertEquals(509, shadowOf(screen).getResultCode());
    }
}
