/*
 * Exercises the local stores the AI screens use, with no stub server: interrupted workouts, action
 * audio clips, configuration files and movements, all through greenDAO. It also exercises the
 * dialogs other parts open. Each test builds a bare Activity only as a Context. Utility objects
 * created separately read what another one wrote, so the data lives in the database itself.
 * Dialogs are shown under Robolectric and driven by clicking their views.
 */
package cn.welraria.common.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.welraria.common.DB.NewMovement.ActionAudioDB;
import cn.welraria.common.DB.NewMovement.ActionAudioDBUtil;
import cn.welraria.common.DB.NewMovement.ConfigurationFileDB;
import cn.welraria.common.DB.NewMovement.Movement;
import cn.welraria.common.DB.NewMovement.MovementHelperUtil;
import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil;
import cn.welraria.common.DB.NewMovement.SportInterruptDB;
import cn.welraria.common.R;
import cn.welraria.common.dialog.CommonDialog;
import cn.welraria.common.dialog.FeelDialog;
import cn.welraria.common.dialog.SportInterruptDialog;

/** The local database cn_welraria_shanks.db through greenDAO, and the dialogs other parts open. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    /** A workout interrupted and stored as the AI screen stores it is read back and offered again. */
    @Test
    public void interruptedWorkoutIsOfferedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long tag = System.currentTimeMillis();
        // One interrupted workout is stored, keyed by the current time as its tag.
        new SportInterruotDbUtil(activity).createDb(new SportInterruptDB(tag, "E1", "P1", "B1", "[items]", "{info}", "{data}"));

        // A fresh util instance reads the row back, so the row came from the database, not from
        // the first instance.
        SportInterruotDbUtil db = new SportInterruotDbUtil(activity);
        SportInterruptDB saved = db.getSportInterruptList().get(0);
        assertEquals("{data}", saved.getSportDataJson());
        // selectId finds the stored row by the value P1 given to its constructor.
        assertTrue(db.selectId("P1"));

        List<String> chosen = new ArrayList<>();
        // The top button records the move info and the bottom button deletes the row by its tag
        // time.
        SportInterruptDialog dialog = SportInterruptDialog.newInstance(activity)
                .title("你有一次未完成的运动")
                .topButton("继续", v -> chosen.add(saved.getMoveInfoJson()))
                .bottomButton("放弃", v -> db.delSportId(saved.getTagTime()));
        dialog.show();
        dialog.findViewById(R.id.tv_continue).performClick();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Continue ran once, adding the stored move info, and the dialog's views stayed usable for
        // the second click.
        assertEquals("[{info}]", chosen.toString());
        // The row removed by 放弃 was the only one, so the table is empty afterwards.
        assertTrue(db.getSportInterruptList().isEmpty());
    }

    /** Audio clips are found by project and type; a configuration file keeps one row per code. */
    @Test
    public void lookupsTheAiScreenRestsOn() {
        // setup is not called because only a Context is needed here.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActionAudioDBUtil audio = new ActionAudioDBUtil(activity);
        // Two DeepSquat clips have different types, and a third clip belongs to another project.
        audio.createDb(new ActionAudioDB(1L, "深蹲", "DeepSquat", "actionAudios", "actionAudios", "A1", "a1", "u1", 10L, 1));
        audio.createDb(new ActionAudioDB(2L, "深蹲", "DeepSquat", "startActionAudios", "startActionAudios", "A2", "a2", "u2", 10L, 1));
        audio.createDb(new ActionAudioDB(3L, "开合跳", "JumpingJack", "actionAudios", "actionAudios", "A3", "a3", "u3", 10L, 1));
        assertTrue(audio.selectId("A2"));
        // An unknown audio id returns null instead of throwing.
        assertNull(audio.getActionAudioDB("A9"));

        MovementHelperUtil help = new MovementHelperUtil(activity);
        // The lookup filters on project and type together, so only A1 matches: A2 has another type
        // and A3 another project.
        List<ActionAudioDB> clips = help.selectCodeAudios("DeepSquat", "actionAudios");
        assertEquals(1, clips.size());
        assertEquals("A1", clips.get(0).getAudioId());

        help.insertConfigurationFileDB(new ConfigurationFileDB(null, "DeepSquat", "{v1}", "u1"));
        // A second configuration for the same code replaces the first, so one row per code
        // remains.
        help.insertConfigurationFileDB(new ConfigurationFileDB(null, "DeepSquat", "{v2}", "u2"));
        assertEquals("{v2}", help.queryisConfigurationFile("DeepSquat").getConfigurationFile());
        // The row with u1 was replaced, so looking it up by that code and u1 finds nothing.
        assertNull(help.queryConfigurationFile("DeepSquat", "u1"));

        Movement started = new Movement();
        started.setCreateTime(System.currentTimeMillis());
        started.setPlanId("P1");
        started.setMovementId("0");
        started.setDay(3);
        started.setMovementType(3);
        help.createMovement(started);
        // The movement is found by its plan P1, movement 0 and day 3.
        assertEquals(1, help.queryMovementDay("P1", 0, 3).size());
    }

    /** The feeling dialog reports the picked label and the save; the common dialog its buttons. */
    @Test
    public void dialogsReportChoices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        // The listener records the picked label and the save tap in one list, so their order can
        // be checked.
        FeelDialog feel = new FeelDialog(activity, "", "", new FeelDialog.FeelDialogOnClickListener() {
            @Override
            public void onRadionState(String name) {
                got.add(name);
            }

            @Override
            public void onTextViewClickListener() {
                got.add("save");
            }
        });
        feel.show();
        ((RadioButton) feel.findViewById(R.id.feel_rb_difficult)).setChecked(true);
        // Checking the difficult radio reports its label 太难了 before the save is reported.
        feel.findViewById(R.id.tv_save).performClick();

        CommonDialog common = CommonDialog.newInstance(activity).title("提示").contentMessage("确定退出吗？")
                .leftButton("取消", v -> got.add("left")).rightButton("确定", v -> got.add("right"));
        common.show();
        assertEquals("确定退出吗？", common.getContentTextView().getText().toString());
        common.getRightButton().performClick();
        // Running the main looper carries out anything the click posted to it before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The feeling dialog's two reports come first, then the common dialog's right button; the
        // left button was never tapped.
        assertEquals("[太难了, save, right]", got.toString());
        // The common dialog was shown after the feeling dialog, so it is the latest one.
        assertEquals(common, ShadowDialog.getLatestDialog());
        assertEquals("确定", ((TextView) common.findViewById(R.id.tv_right_dialog_common)).getText().toString());
    }
}
