package cn.welraria.login.utils;

/**
 * The birthday popup's window height helper; it is common's (which reads UtilCommon).
 */
public class WindowUtils extends cn.welraria.common.result.share.WindowUtils {
}
