/*
 * Runs one solo squat workout from start to finish and checks what it hands to the result screen.
 * AiTesting signs in a parent with a pupil and writes a landmark file of three squats. It opens a
 * workout of one DeepSquat item that asks for three counts. A sampler thread records each layout
 * state while the test waits for the feeling dialog, answers it and then reads the upload from the
 * intent to the result screen. AiTesting.close in the @After stops the recognition threads,
 * destroys the screens and restarts Rx, so no timer ticks into the next test.
 */
package cn.welraria.ai;

import static cn.welraria.ai.AiTesting.json;
import static cn.welraria.ai.AiTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.welraria.ai.NewMovement.AiMovementActivity;
import cn.welraria.ai.NewMovement.BaseAiMovementActivity.LayoutState;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.testing.Backend;

/** The AI workout, as a signed-in user starts a solo sport, on a landmark file made for the run. */
@RunWith(RobolectricTestRunner.class)
public class AiWorkoutTest {

    private AiMovementActivity activity;

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void close() {
        AiTesting.close();
    }

    @Test
    public void soloSquatsRunFromTeachingToTheUploadedRecordOnTheResultScreen() throws Exception {
        AiTesting user = new AiTesting();
        // Lift 0 keeps the whole body in frame, and each of the three depths adds one squat: 1 s
        // standing + 3 × (1 s squat + 1 s standing) = 7 s of frames, played in real time.
        AiTesting.landmarks(0f, 0.20f, 0.18f, 0.14f);
        // The item asks for 3 counts with 2 s rest, so the three squats in the file are exactly
        // enough to finish it.
        activity = AiTesting.open(user.components("DeepSquat", "COUNT", 3, 60, 2));

        // Sampling starts before the wait so that TEACHING, the first state, is caught; the thread
        // ends on its own once close() destroys the screen.
        List<LayoutState> states = AiTesting.states(activity);
        until("the feeling dialog at the end", 60_000,
                () -> activity.getFeeDialog() != null && activity.getFeeDialog().isShowing());
        // Sampling drops repeats, so this asserts the order of distinct states, and that no other
        // state appeared between them.
        assertEquals(Arrays.asList(LayoutState.TEACHING, LayoutState.CHECK, LayoutState.PREPARE, LayoutState.MOTOR_PROCESS), states);
        assertEquals(3, activity.getMRecognitionResultNumber());

        Dialog feel = ShadowDialog.getLatestDialog();
        feel.findViewById(cn.welraria.common.R.id.feel_rb_easy).performClick();
        feel.findViewById(cn.welraria.common.R.id.tv_save).performClick();
        // A one-slot array, because the lambda can't assign a local; each poll also consumes the
        // next started intent.
        Intent[] result = new Intent[1];
        Backend.await("the result screen", () -> (result[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(CommonResultActivity.class.getName(), result[0].getComponent().getClassName());
        JsonObject reply = json(result[0].getStringExtra("resultSportJson"));
        assertEquals("0", reply.get("code").getAsString());
        JsonObject record = json(result[0].getStringExtra("uploadRecordJson")).getAsJsonObject("exerciseRecordParam");
        assertEquals("EASILY", record.get("feedBack").getAsString());
        JsonObject exercise = null;
        // The null check before assigning makes a second EXERCISE section fail the test, so
        // exactly one is accepted.
        for (com.google.gson.JsonElement e : record.getAsJsonArray("sections")) {
            if ("EXERCISE".equals(e.getAsJsonObject().get("type").getAsString())) {
                assertEquals(null, exercise);
                exercise = e.getAsJsonObject();
            }
        }
        assertEquals(3, exercise.get("count").getAsInt());
        assertEquals(3, exercise.getAsJsonArray("actions").size());
        // The default of 0 makes a missing extra fail.
        assertEquals(1, result[0].getIntExtra("projectSportType", 0));
        // Going through started() registers the screen, so close() destroys it.
        CommonResultActivity screen = AiTesting.started(CommonResultActivity.class, result[0]);
        assertFalse(screen.isFinishing());
    }
}
