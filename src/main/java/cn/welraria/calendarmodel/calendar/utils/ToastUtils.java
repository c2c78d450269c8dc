/*
 * Shows centered short toasts with the application context, reusing one Toast instance so a new
 * message replaces the current text instead of queueing another toast.
 */
package cn.welraria.calendarmodel.calendar.utils;

import android.view.Gravity;
import android.widget.Toast;

import cn.welraria.common.BaseApplincation;

public class ToastUtils {

    private static Toast sToast;

    public static void showToast(String text) {
        if (sToast == null) {
            sToast = Toast.makeText(BaseApplincation.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }
}
