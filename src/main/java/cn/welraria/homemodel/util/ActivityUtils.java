package cn.welraria.homemodel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

    /**
     * Whether the activity on top of this app's task is the class named. Where the system gives no
     * task, the calling activity counts while it is that class and not finishing.
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return className.equals(tasks.get(0).topActivity.getClassName());
        }
        return context instanceof Activity && context.getClass().getName().equals(className)
                && !((Activity) context).isFinishing();
    }
}
