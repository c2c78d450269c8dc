/*
 * Checks the AI workout's rules on AiMovementActivity and AiMovementModel under Robolectric.
 * Activity tests open a workout built from AiTesting components, put the screen into a LayoutState
 * or feed recognition results through call, and wait with Backend.await or until. Model tests
 * build an AiMovementModel on a bare host Activity. Most assertions read the record back as JSON
 * through exercise(), or from saveData().
 */
package cn.welraria.ai;

import static cn.welraria.ai.AiTesting.call;
import static cn.welraria.ai.AiTesting.json;
import static cn.welraria.ai.AiTesting.result;
import static cn.welraria.ai.AiTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.welraria.ai.NewMovement.AiMovementActivity;
import cn.welraria.ai.NewMovement.AiMovementModel;
import cn.welraria.ai.NewMovement.BaseAiMovementActivity;
import cn.welraria.ai.NewMovement.BaseAiMovementActivity.LayoutState;
import cn.welraria.common.DB.NewMovement.MovementHelperUtil;
import cn.welraria.common.DB.NewMovement.MovementInfo;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.result.bean.param.FieldInfo;
import cn.welraria.common.result.bean.param.UploadRecordParam;
import cn.welraria.testing.Backend;

/** The rules the AI workout rests on: its states, counting, timing, pause records and upload. */
@RunWith(RobolectricTestRunner.class)
public class AiRulesTest {

    private AiMovementActivity activity;

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void close() {
        // An @After method runs even when the test fails, so AiTesting.close runs after every
        // test.
        AiTesting.close();
    }

    /** Skip leaves the teaching for the check, where a body out of frame stays, prompted to move. */
    @Test
    public void skipGoesToTheCheckWhereABodyOutOfFrameStaysWithItsPrompt() throws Exception {
        AiTesting user = new AiTesting();
        // The pose is set before the screen opens, so the check reads it from its first frame; the
        // test's name holds that it is out of frame.
        AiTesting.landmarks(0.25f, 0.2f);
        activity = AiTesting.open(user.components("DeepSquat", "COUNT", 3, 60, 30));
        // The state list is taken before the skip, so it records every change the skip causes.
        List<LayoutState> states = AiTesting.states(activity);
        activity.findViewById(R.id.ai_main_skip).performClick();
        TextView prompt = activity.findViewById(R.id.tv_error_txt);
        until("the out-of-frame prompt", 30_000, () -> "请将全身置于人像框内".contentEquals(prompt.getText()));
        // Exactly TEACHING then CHECK: with the body out of frame, the check never moves on.
        assertEquals(List.of(LayoutState.TEACHING, LayoutState.CHECK), states);
    }

    /** Repetitions count while below the target; a repeated count is ignored; the target ends the item. */
    @Test
    public void countingRecordsEachRepetitionAndEndsTheItemAtTheTarget() {
        activity = AiTesting.open(new AiTesting().components("DeepSquat", "COUNT", 2, 60, 30));
        activity.getPresenter().createSectionsParam(0);
        activity.setLayoutState(LayoutState.MOTOR_PROCESS);
        // Each row is a result's count, second value and score: count 1 twice, then count 2. The
        // second count 1 repeats the first and is dropped, so the fee dialog stays absent while
        // the count is under the target 2 and exists right after count 2.
        for (double[] r : new double[][]{{1, 2, 80}, {1, 2, 80}, {2, 3, 85}}) {
            call(activity, BaseAiMovementActivity.class, "onRecognitionResult", result(1, (int) r[0], (int) r[1], r[2]));
            assertEquals(r[0] < 2, activity.getFeeDialog() == null);
        }
        Backend.await("the end", () -> activity.getFeeDialog() != null && activity.getFeeDialog().isShowing());
        JsonObject exercise = exercise(activity.getPresenter().getModle(), 0);
        // Two repetitions are kept: count 2, two actions, score 85 from the scores 80 and 85, and
        // one good and one perfect for the second values 2 and 3.
        assertEquals(2, exercise.get("count").getAsInt());
        assertEquals(85.0, exercise.get("qualityScore").getAsDouble(), 0);
        assertEquals(2, exercise.getAsJsonArray("actions").size());
        assertEquals(1, exercise.getAsJsonObject("exerciseQuakityDatail").get("good").getAsInt());
        assertEquals(1, exercise.getAsJsonObject("exerciseQuakityDatail").get("perfect").getAsInt());
    }

    /** A timed item counts its seconds down on screen and ends when they run out, as one set. */
    @Test
    public void aTimedItemEndsWhenItsTimeRunsOut() {
        activity = AiTesting.open(new AiTesting().components("HighKnees", "TIME", 30, 2, 30));
        activity.getPresenter().createSectionsParam(0);
        activity.additionalLayout(LayoutState.MOTOR_PROCESS);
        TextView time = activity.getMotorProcessTimeTv();
        List<String> shown = new ArrayList<>();
        // Every distinct countdown text is collected until the fee dialog shows, so the test does
        // not depend on catching one exact frame.
        Backend.await("the end of the time", () -> {
            if (!shown.contains(time.getText().toString())) {
                shown.add(time.getText().toString());
            }
            return activity.getFeeDialog() != null && activity.getFeeDialog().isShowing();
        });
        // Counting down from 2 s passes 00:01 and 00:00; containsAll allows other texts around
        // them.
        assertTrue(shown.toString(), shown.containsAll(List.of("00:01", "00:00")));
        JsonObject exercise = exercise(activity.getPresenter().getModle(), 0);
        assertEquals(1, exercise.get("count").getAsInt());
        assertEquals(2, exercise.get("time").getAsInt());
    }

    /**
     * A pause, watching the video and 4 s without a repetition are each recorded as a pause; a
     * pause while the pose is checked is not.
     */
    @Test
    public void pausesVideoAndIdlingAreRecordedAsPauses() {
        // The target is 10, so no count ends the item during the test.
        activity = AiTesting.open(new AiTesting().components("DeepSquat", "COUNT", 10, 60, 30));
        AiMovementModel model = activity.getPresenter().getModle();
        model.createSectionsParam(0);
        // Pausing over the check and then continuing must leave no pause record.
        activity.setLayoutState(LayoutState.CHECK);
        activity.findViewById(R.id.ai_main_back_or_stop).performClick();
        Backend.await("the pause layer over the check", () -> activity.getLayoutState() == LayoutState.PAUSE);
        activity.getPauseContinue().performClick();
        Backend.await("the check again", () -> activity.getLayoutState() == LayoutState.CHECK);
        activity.setLayoutState(LayoutState.MOTOR_PROCESS);
        activity.findViewById(R.id.ai_main_back_or_stop).performClick();
        Backend.await("the pause layer", () -> activity.getLayoutState() == LayoutState.PAUSE);
        activity.getPauseContinue().performClick();
        Backend.await("the sport again", () -> activity.getLayoutState() == LayoutState.MOTOR_PROCESS);
        // Watching the video and skipping back is recorded as VIEW_VIDEO.
        activity.findViewById(R.id.ai_main_see_video_tv).performClick();
        Backend.await("the video", () -> activity.getLayoutState() == LayoutState.LOOK_VIDEO);
        activity.findViewById(R.id.ai_main_skip).performClick();
        Backend.await("the sport after the video", () -> activity.getLayoutState() == LayoutState.MOTOR_PROCESS);
        // With the sport started and the last recognition result 5 s ago, onCheckSportState finds
        // more than 4 s idle and records the third pause.
        activity.setSport(true);
        activity.setMRecognitionResultStartTime(System.currentTimeMillis() - 5_000);
        call(activity, AiMovementActivity.class, "onCheckSportState");
        // Ends the section with 3 repetitions and score 70, so its pauses and end time are in the
        // record.
        model.endSectionsParam(3, 70.0, false);

        JsonObject exercise = exercise(model, 0);
        List<String> types = new ArrayList<>();
        long paused = 0;
        for (com.google.gson.JsonElement p : exercise.getAsJsonArray("pauseDetail")) {
            types.add(p.getAsJsonObject().get("type").getAsString());
            paused += p.getAsJsonObject().get("endTime").getAsLong() - p.getAsJsonObject().get("startTime").getAsLong();
        }
        // The order follows the events, and no entry comes from the pause over the check.
        assertEquals(List.of("PAUSE", "VIEW_VIDEO", "PAUSE"), types);
        assertTrue(paused >= 5_000);
        long wall = exercise.get("endTime").getAsLong() - exercise.get("startTime").getAsLong();
        // Exercise time is wall time minus pauses, in whole seconds: a 6.2 s item with 5.1 s of
        // pauses gives (6200 − 5100) / 1000 = 1.
        assertEquals((wall - paused) / 1000, (long) model.saveData().getExerciseRecordParam().getExerciseTime());
    }

    /** Skipping an item after repetitions keeps their count and quality score, as its normal end does. */
    @Test
    public void skippingAnItemKeepsTheRepetitionsDone() {
        AiTesting user = new AiTesting();
        activity = AiTesting.open(AiTesting.joined(user.components("DeepSquat", "COUNT", 10, 60, 30), user.components("SitUp", "COUNT", 10, 60, 30)));
        activity.getPresenter().createSectionsParam(0);
        activity.setLayoutState(LayoutState.MOTOR_PROCESS);
        call(activity, BaseAiMovementActivity.class, "onRecognitionResult", result(1, 1, 2, 80));
        call(activity, BaseAiMovementActivity.class, "onRecognitionResult", result(1, 2, 3, 85));
        activity.findViewById(R.id.ai_main_jump_porject).performClick();
        // The skip asks for confirmation; the right button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(cn.welraria.common.R.id.tv_right_dialog_common).performClick();
        // A subscription being present means the next item's countdown has started.
        Backend.await("the next item's countdown", () -> activity.getSubscribe() != null);
        JsonObject exercise = exercise(activity.getPresenter().getModle(), 0);
        assertEquals(2, exercise.get("count").getAsInt());
        assertEquals(85.0, exercise.get("qualityScore").getAsDouble(), 0);
    }

    /** Saving again (after a save that asked for the feeling) sends the pupil's fields once. */
    @Test
    public void aSecondSaveSendsTheFieldsOnce() {
        AiTesting user = new AiTesting();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AiMovementModel model = new AiMovementModel();
        model.initData(host, "", user.components("DeepSquat", "COUNT", 2, 60, 30), new MovementHelperUtil(host));
        model.initExerciseRecordParam();
        // The first save yields a positive number of fields; the second must yield the same
        // number, so the fields are not added again.
        int fields = model.saveData().getFields().size();
        assertTrue(fields > 0);
        assertEquals(fields, model.saveData().getFields().size());
    }

    /** The upload: exerciser, day, fields from the pupil's school and region, feeling, scores; and resume. */
    @Test
    public void theUploadBodyAndTheResumeOfAnInterruptedPlan() {
        AiTesting user = new AiTesting();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String squats = user.components("DeepSquat", "COUNT", 2, 60, 30);
        String two = AiTesting.joined(squats, user.components("SitUp", "COUNT", 2, 60, 30));
        // A PLAN record; the plan and its two items set the exercise type and the project list.
        String plan = MovementInfo.Movementdata("P", "计划", "", MovementInfo.PLAN, null, true, "B1", "EP001", null, "七天燃脂入门计划", "有氧热身");
        AiMovementModel model = new AiMovementModel();
        model.initData(host, plan, two, new MovementHelperUtil(host));
        model.initExerciseRecordParam();
        // Only item 0 is done: one action at 87.9, quality detail 3, and the section ended with
        // count 1.
        model.createSectionsParam(0);
        model.setActionsParam(1, 2, 87.9);
        model.setQuakityDatail(3);
        model.endSectionsParam(1, 87.9, false);
        model.setExerciseRecordParamFeedBack("太难了");
        UploadRecordParam up = model.saveData();

        assertEquals(user.pupil.getId(), up.getId());
        // The day sent is today's day of the year.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), (int) up.getDay());
        // The feeling text is sent as the code DIFFICULTY.
        assertEquals("DIFFICULTY", up.getExerciseRecordParam().getFeedBack());
        assertEquals("PLAN", up.getExerciseRecordParam().getExerciseTypeEnum());
        // 87.9 is kept as 87, with its fraction dropped.
        assertEquals(87.0, up.getExerciseRecordParam().getSections().get(0).getQualityScore(), 0);
        // 43 matches 87 spread over the plan's two items, 43.5, with the fraction dropped.
        assertEquals(43.0, up.getExerciseRecordParam().getQualityScore(), 0);
        // The projects come in plan order, including the unfinished item.
        assertEquals(List.of("DeepSquat", "SitUp"), up.getExerciseRecordParam().getProjects());
        List<String> fields = new ArrayList<>();
        for (FieldInfo f : up.getFields()) {
            fields.add(f.getLevel() + ":" + f.getName());
        }
        // Fields come from the pupil's school and region at levels 1 to 5; containsAll ignores
        // their order.
        assertTrue(fields.toString(), fields.containsAll(List.of("1:全国", "5:成都市金牛区实验小学", "2:四川省", "3:成都市", "4:金牛区")));
        assertEquals(13, (int) up.getKeyword());

        // The data JSON stored under SAVE_AI_PLAN_SPORT_DATA_JSON is what the new model below
        // resumes from.
        SharedPreferencesBox.touch().put(DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, model.getDataJson());
        AiMovementModel resumed = new AiMovementModel();
        resumed.initData(host, plan, two, new MovementHelperUtil(host));
        // It resumes at position 1, the second item, since item 0 is done, and the plan is not
        // over.
        assertEquals(1, resumed.getMPosition());
        assertFalse(resumed.isEnd());
    }

    /** The only EXERCISE section of the model's record, as uploaded. */
    private static JsonObject exercise(AiMovementModel model, int index) {
        // Parses the model's data JSON and keeps the EXERCISE sections in order. index counts
        // among those sections only, and an index past them throws IndexOutOfBoundsException.
        JsonArray sections = json(model.getDataJson()).getAsJsonArray("sections");
        List<JsonObject> exercises = new ArrayList<>();
        for (com.google.gson.JsonElement s : sections) {
            if ("EXERCISE".equals(s.getAsJsonObject().get("type").getAsString())) {
                exercises.add(s.getAsJsonObject());
            }
        }
        return exercises.get(index);
    }
}
