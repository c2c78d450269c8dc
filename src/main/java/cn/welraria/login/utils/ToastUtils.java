/*
 * Shows short, centred messages through one reused Toast, so a new message replaces the visible
 * text instead of queueing another toast.
 */
package cn.welraria.login.utils;

import android.view.Gravity;
import android.widget.Toast;

import cn.welraria.common.BaseApplincation;

public class ToastUtils {
    private static Toast sToast;

    /**
     * 显示提示
     */
    public static void showToast(String text) {
        if (sToast == null) {
            // Built with the application instance, so the cached Toast holds no activity context.
            sToast = Toast.makeText(BaseApplincation.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.setGravity(Gravity.CENTER,0,0);
        sToast.show();
    }
}
