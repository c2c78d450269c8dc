package cn.welraria.common.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to the given file on the thread it arrives on (io), then reports
 * onSuccess(file) or onFail(message) on the main thread.
 */
public abstract class BaseFileDownloadSubscriber extends DisposableSubscriber<ResponseBody> {

    private final File mFile;
    private boolean mWritten;

    public BaseFileDownloadSubscriber(File file) {
        mFile = file;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            File parent = mFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            mWritten = true;
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable t) {
        fail(t.getMessage());
    }

    @Override
    public void onComplete() {
        if (mWritten) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> onSuccess(mFile));
        }
    }

    private void fail(String msg) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> onFail(msg));
    }

    public abstract void onSuccess(File file);

    /** A failed download; callers that need no more call it through super. */
    public void onFail(String msg) {
    }
}
