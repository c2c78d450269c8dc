/*
 * Bound service that downloads an APK with OkHttp into the app's external files directory and
 * reports to an UpdateVersionCallback. A client binds, passes the callback through UpdateBinder,
 * then calls startDownload; without a callback the download does not start. The body is written on
 * OkHttp's worker thread to a temporary file, which is renamed to the URL's last path segment once
 * complete. Each event is posted as a Message to a Handler, so the callback runs on the thread
 * that created the service. A static running flag blocks a second download while one is in
 * progress.
 */
package cn.welraria.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import cn.welraria.common.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @desc 下载apk服务
 */
public class UpdateVersionService extends Service {

    private static final String TAG = "UpdateVersionService";

    /**
     * Returned from onBind; the same instance serves every client.
     */
    private UpdateBinder mBinder = new UpdateBinder();
    //下载失败
    private static final int DOWNLOAD_FAILED = 0x01;
    //下载成功
    private static final int DOWNLOAD_SUCCESS = 0x02;
    //更新进度
    private static final int UPDATE_PROGRESS = 0x03;
    // 为防止重复启动
    private static boolean running = false;
    //最大进度
    private static final int MAX_PROGRESS = 0x04;
    //apk已经存在
    private static final int FILE_EXISTS = 0x05;
    //apk保存地址
    private static String SAVE_PATH;

    /**
     * Set through UpdateBinder. handleMessage calls it without a null check, and updateVersion
     * only proceeds when it is set.
     */
    private UpdateVersionCallback callback;

    /**
     * max and progress are written on the download thread and read by the handler when the
     * matching message arrives.
     */
    private int max;
    private int progress;
    /**
     * Final APK path, handed to installApk on FILE_EXISTS.
     */
    private String path;
    /**
     * Makes setMax fire once per download, on the first chunk.
     */
    private boolean isSend;

    public class UpdateBinder extends Binder {


        /**
         * 开始下载
         */
        public void startDownload(String link) {
            updateVersion(link);
        }

        public void setUpdateVersionCallback(UpdateVersionCallback versionCallback) {
            callback = versionCallback;
        }
    }

    /**
     * 绑定自身
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Set here, so startDownload depends on a bind having resolved the save directory first.
        SAVE_PATH = this.getExternalFilesDir(null) + "/";
        return mBinder;
    }

    private void updateVersion(String url) {
        Log.e(TAG, "start");
        // A null callback or an empty URL ends the call with no message.
        if (callback == null || StringUtil.isNull(url)) {
            return;
        }
        Log.e(TAG, "start 1");
        //正在下载
        if (running) {
            return;
        }
        Log.e(TAG, "start 2");
        try {
            // The temp file sits beside the final one with an extra suffix, so a partial download
            // is never taken for the finished APK.
            final String fileName = getNameFromUrl(url);

            final String tempFileName = fileName + ".le_dreamer";

            File fileTemp = new File(SAVE_PATH + tempFileName);

            path = SAVE_PATH + fileName;

            // An existing finished file skips the network and goes straight to installApk.
            if (new File(path).exists()) {
                sendMessage(FILE_EXISTS);
                return;
            }

            // A leftover partial file is removed first. If deleting fails, the call returns with
            // running still false and no message.
            if (fileTemp.exists()) {
                boolean deleted = fileTemp.delete();
                Log.e(TAG, deleted ? "已经删除重新下载" : "删除文件失败");
                if (!deleted) {
                    return;
                }
            }
            // Set only after every early return, so those returns never leave the flag stuck.
            running = true;
            final File finalFileTemp = fileTemp;
            new OkHttpClient().newCall(new Request.Builder().url(url).build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            sendMessage(DOWNLOAD_FAILED);
                            running = false;
                            Log.e(TAG, "onFailure: " + e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            // A non-2xx status closes the response and reports failure.
                            if (!response.isSuccessful()) {
                                response.close();
                                sendMessage(DOWNLOAD_FAILED);
                                running = false;
                                return;
                            }
                            if (body == null)
                                return;
                            //下载
                            byte[] buf = new byte[2048];
                            long total = 0;
                            InputStream is;
                            FileOutputStream fos = null;
                            isSend = false;
                            Log.e(TAG, "total------>" + body.contentLength());
                            is = body.byteStream();
                            try {
                                fos = new FileOutputStream(finalFileTemp);
                                int read;
                                while ((read = is.read(buf)) != -1) {
                                    total += read;
                                    fos.write(buf, 0, read);
                                    //更新进度
                                    sendMessage(UPDATE_PROGRESS);
                                    // progress is the byte total so far, which the callback
                                    // measures against max.
                                    progress = (int) total;
                                    // contentLength is cast to int and is -1 when the server sends
                                    // no length.
                                    if (!isSend) {
                                        //设置最大值
                                        max = (int) body.contentLength();
                                        sendMessage(MAX_PROGRESS);
                                        isSend = true;
                                    }
                                }
                                fos.flush();
                            } catch (IOException e) {
                                sendMessage(DOWNLOAD_FAILED);
                                running = false;
                                Log.e(TAG, "onResponse: " + e);
                                return;
                            } finally {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }

                            // The complete temp file takes the final name, the same as path, so a
                            // later call finds it and skips the download.
                            boolean success = finalFileTemp.renameTo(new File(SAVE_PATH + fileName));
                            if (success) {
                                // Messages from one thread are handled in order, so
                                // downloadSuccess arrives before installApk.
                                sendMessage(DOWNLOAD_SUCCESS);
                                sendMessage(FILE_EXISTS);
                            } else {
                                sendMessage(DOWNLOAD_FAILED);
                            }

                            running = false;
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised before the request is queued, such as a malformed URL rejected by
            // Request.Builder, are reported as a failure here.
            sendMessage(DOWNLOAD_FAILED);
            running = false;
            e.printStackTrace();
        }
    }

    private String getNameFromUrl(String url) {
        // Takes the text after the last slash, so a/b/app.apk gives app.apk. A URL with no slash
        // is returned whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 发送message
     */
    private void sendMessage(int what) {
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }


    /**
     * Uses the looper of the thread that creates the service; the switch turns each message code
     * into one callback call.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS://更新
                    callback.updatePro(progress);
                    break;
                case MAX_PROGRESS://最大进度
                    callback.setMax(max);
                    break;
                case DOWNLOAD_SUCCESS:// 下载成功
                    callback.downloadSuccess();
                    break;
                case DOWNLOAD_FAILED:// 下载失败
                    callback.downloadFailed();
                    break;
                case FILE_EXISTS:// 文件存在
                    // FILE_EXISTS also clears running before handing over the path.
                    running = false;
                    callback.installApk(path);
                    break;
            }
        }
    };


}
