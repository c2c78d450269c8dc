/*
 * Drives the BMI editor under Robolectric and checks the score table it labels with. `open` starts
 * the screen with height 130, weight 32.1, grade 13 and a chosen sex. The first test reads the BMI
 * and its label, drags the weight ruler, and checks what Save hands back. The other two tests call
 * `FitnessScoreUtil` directly to probe label boundaries and fallback tables, and confirm that a
 * comma-decimal default locale leaves the label unchanged.
 */
package cn.welraria.usermodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.welraria.common.widget.HeightRulerView;
import cn.welraria.usermodel.activity.HeightWeighBmitActivit;
import cn.welraria.usermodel.util.FitnessScoreUtil;

/** The BMI editor and the fitness score table it reads. */
@RunWith(RobolectricTestRunner.class)
public class HeightWeighBmitActivitTest {

    /**
     * Builds the screen through its whole lifecycle from the same extras `UserInfoActivity` sends;
     * only `sex` varies between tests.
     */
    private static HeightWeighBmitActivit open(int sex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeightWeighBmitActivit.class)
                .putExtra("UserHeight", 130f).putExtra("UserWeigh", 32.1f).putExtra("UserGrade", 13).putExtra("UserSex", sex);
        HeightWeighBmitActivit screen = Robolectric.buildActivity(HeightWeighBmitActivit.class, intent).setup().get();
        // Runs any work posted during setup so the BMI views hold their computed text before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(HeightWeighBmitActivit screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rulersStartAtThePassedValuesAndSaveReturnsThem() {
        HeightWeighBmitActivit screen = open(2);
        HeightRulerView weight = screen.findViewById(R.id.weight_ruler);
        assertEquals(130f, ((HeightRulerView) screen.findViewById(R.id.height_ruler)).getValue(), 0.01f);
        // 32.1 / (1.30 × 1.30) = 32.1 / 1.69 = 18.99, shown to one decimal as 19.0; with sex 2 at
        // grade 13 that reads 超重.
        assertEquals("19.0", text(screen, R.id.tv_bmi_txt));
        assertEquals("超重", text(screen, R.id.tv_bmi_state));

        long t = SystemClock.uptimeMillis();   // drag the weight ruler ten steps up
        // One ruler step is ten dp, so the pixel distance scales with the display density.
        float step = 10 * screen.getResources().getDisplayMetrics().density;
        // All three events share the same timestamp; the finger goes down at x = 200, moves ten
        // steps left, and lifts there.
        weight.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        weight.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200 - 10 * step, 10, 0));
        weight.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200 - 10 * step, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The ruler now reads 42.0, and 42.0 / 1.69 = 24.85, which rounds to 24.9.
        assertEquals("24.9", text(screen, R.id.tv_bmi_txt));
        assertEquals("肥胖", text(screen, R.id.tv_bmi_state));

        screen.findViewById(R.id.tv_save_bmi).performClick();
        // 503 matches the request code `UserInfoActivity` opens this screen with.
        assertEquals(503, shadowOf(screen).getResultCode());
        // Both values come back as strings, as `UserInfoActivityTest` also feeds them.
        assertEquals("130.0", shadowOf(screen).getResultIntent().getStringExtra("h"));
        assertEquals("42.0", shadowOf(screen).getResultIntent().getStringExtra("w"));
    }

    @Test
    public void bmiLabelFollowsGradeAndSex() {
        // The same 19.0 with sex 1 is 正常, so the sex picks a different row of the table.
        assertEquals("a boy of grade 3 at 19.0 is normal", "正常", text(open(1), R.id.tv_bmi_state));
        // The table text is read once and passed to every lookup below.
        String table = FitnessScoreUtil.getJson(RuntimeEnvironment.getApplication());
        // For grade 13, sex 1, the 正常/超重 boundary lies between 19.4 and 19.5.
        assertEquals("正常", FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("13", "1", table), 19.4));
        assertEquals("超重", FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("13", "1", table), 19.5));
        assertEquals("低体重", FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("44", "1", table), 17.8));
        assertEquals("正常", FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("44", "2", table), 17.8));
        assertEquals("no grade reads the university table", "肥胖", FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("0", "2", table), 28.0));
        // An empty table text falls back to a built-in table, which gives the same answer as the
        // file for grade 44 at 17.8.
        assertEquals("the built-in table when the file can't be read", "低体重",
                FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("44", "1", ""), 17.8));
        assertEquals("a grade the table lacks reads the university table", "肥胖",
                FitnessScoreUtil.obtainBmi(FitnessScoreUtil.obtainBmiTable("25", "2", table), 28.0));
    }

    @Test
    public void aDecimalCommaLocaleShowsTheSameLabel() {
        Locale given = Locale.getDefault();
        // Under Germany's locale, decimals format with a comma; the label must still match the one
        // the default-locale run gives.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("超重", text(open(2), R.id.tv_bmi_state));
        } finally {
            // Restores the caller's default locale so later tests in the same JVM are not
            // affected.
            Locale.setDefault(given);
        }
    }
}
