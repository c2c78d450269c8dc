package cn.welraria.calendarmodel;

import static cn.welraria.calendarmodel.CalendarFixture.waitFor;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import cn.welraria.calendarmodel.calendar.activity.SportsCombinationActivity;

public class DebugHook {
    public static void run() {
        CalendarFixture f = new CalendarFixture();
        String today = f.record(System.currentTimeMillis() - 60_000, "DeepSquat", "深蹲", 92);
        System.out.println("DIRECT " + f.call("sports-core/plan/exerciser/getExerciseResultConcise?exerciseId=" + f.exerciserId + "&recordId=" + today, null, f.token).toJSONString().substring(0, 300));
        SportsCombinationActivity activity = Robolectric.buildActivity(SportsCombinationActivity.class,
                CalendarJobsTest.route("/sport/sportCalender")).setup().get();
        View root = activity.getSFragment().getView();
        RecyclerView records = root.findViewById(R.id.rv_sport_records);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        CalendarJobsTest.list(root, R.id.rv_sport_records).findViewHolderForAdapterPosition(0).itemView.performClick();
        CalendarFixture.settle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        System.out.println("NEXT2 " + shadowOf(activity).getNextStartedActivity());
    }
}
