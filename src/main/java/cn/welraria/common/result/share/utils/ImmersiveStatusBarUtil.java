package cn.welraria.common.result.share.utils;

import cn.welraria.common.util.StatusBarUtil;

/**
 * The share screen's name for the status bar helpers; they are StatusBarUtil's.
 */
public class ImmersiveStatusBarUtil extends StatusBarUtil {
}
