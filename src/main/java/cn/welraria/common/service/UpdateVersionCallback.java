/*
 * Receives download progress, the result and the saved APK path.
 */
package cn.welraria.common.service;

/**
 * 更新版本接口
 */

public interface UpdateVersionCallback {

    void downloadFailed();

    void downloadSuccess();

    void installApk(String path);

    void setMax(int max);

    void updatePro(int progress);
}
