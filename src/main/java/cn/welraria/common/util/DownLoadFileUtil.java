/*
 * File helpers: one checks whether a path exists, the other creates a directory path with any
 * missing parents.
 */
package cn.welraria.common.util;

import android.os.Environment;

import java.io.File;

/**
 * @desc 下载工具类
 */
public class DownLoadFileUtil {
    /**
     * Read for each instance, while sExternalStoragePath is read once, at class load.
     */
    String state = Environment.getExternalStorageState();
    public static String sExternalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static Boolean iFileExist(String path) {//文件是否存在
        File file = new File(path);
        return file.exists();
    }

    public static void iestablishFileExist(String path) {// 如果对应path不存在  则新建
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();//多级目录
        }
    }
}
