/*
 * PopupWindow subclass that adds no members or behavior of its own.
 */
package cn.welraria.common.base;

import android.widget.PopupWindow;

public class BasePopupwindow extends PopupWindow {

}
