/*
 * Fetches a URL with OkHttp and streams the body into saveDir/fileName, reporting progress,
 * success or failure through an OnDownloadListener. download returns at once: the request is
 * queued on one shared client, and all later work happens in the callback. Each call ends in
 * onDownloadSuccess or onDownloadFailed, and onDownloading is reported only while bytes are being
 * written.
 */
package cn.welraria.homemodel.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Downloads a file in the background into a folder (made when missing); the listener is called on
 * the download thread.
 */
public class DownloadUtil {

    /**
     * Created lazily by get(); the method is synchronized so that concurrent first calls share one
     * instance, and therefore one client.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // A malformed URL is reported at once on the caller's thread, before anything is
            // queued.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // Throwing here sends HTTP errors and a missing body to the same catch as I/O
                    // failures, and the try-with-resources still closes the body.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // mkdirs is tried only when the folder is missing, and if it fails the
                    // download ends before any file is opened.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("can't make " + dir);
                    }
                    // contentLength is -1 when no length is known; in that case no progress is
                    // reported, only the final result.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // This is the percent of bytes written so far: 4096 of 16384 gives
                                // 25. Multiplying before dividing keeps small chunks from rounding
                                // down to 0.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                    // Called after both streams have closed, so the file is complete when the
                    // listener receives it.
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
