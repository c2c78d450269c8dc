/*
 * Copies an OkHttp response body into a file in 1 KB chunks, logging the running byte count and
 * percentage, and closes both streams in every case.
 */
package cn.welraria.common.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * @desc  文件下载
 */

public class DownLoadUtils {
    /**
     * 写入文件进SD卡
     */
    public void writeFileSDcard(ResponseBody body, File file) {
        L.e("writeFileSDcard");

        InputStream is = body.byteStream();
        long totalLength = body.contentLength();
        L.d("totalLength=" + totalLength);
        int len = 0;
        long sum = 0;
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
                sum += len;
                L.d("当前长度: " + sum);
                // The percentage is sum*100/totalLength in long math, so 512 of 2048 bytes gives
                // 25.
                L.d("当前进度: " + (int) (sum * 100 / totalLength));
            }
        } catch (FileNotFoundException fileNotFound) {
            // FileNotFoundException has to be caught before IOException because it is a subclass.
            // This branch leaves the file as it is.
            L.d("Exception=" + fileNotFound.getMessage());
            L.e("未找到文件！");
            fileNotFound.printStackTrace();
        } catch (IOException e) {
            L.d("Exception=" + e.getMessage());
            L.e("IO错误！");
            e.printStackTrace();
            // An I/O error after opening deletes the partial file; the result of the delete is
            // ignored.
            file.delete();
        } finally {
            // Output is closed before input, each in its own try, so a failure closing one does
            // not skip the other.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
