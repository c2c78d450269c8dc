package cn.welraria.login.utils;

import cn.welraria.common.util.StatusBarUtil;

/**
 * The login screens' name for the status bar helpers; they are StatusBarUtil's.
 */
public class ImmersiveStatusBarUtil extends StatusBarUtil {
}
