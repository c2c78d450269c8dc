/*
 * Watches the main thread from a separate handler thread. startMonitor schedules a dump of the
 * main thread's stack TIME_BLOCK ms ahead, and removeMonitor cancels it, so a dump is logged only
 * when the gap between the two calls exceeds that limit. The singleton owns the thread and handler
 * for the life of the process.
 */
package cn.welraria.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Logs the main thread's stack when one message takes longer than the limit (BlockDetectByPrinter
 * starts the watch when a message is dispatched).
 */
public class LogMonitor {

    private static final long TIME_BLOCK = 1000L;
    private static final LogMonitor sInstance = new LogMonitor();
    private final Handler mIoHandler;

    private final Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // This runs on the log thread, so it captures wherever the main thread is at that
            // moment, while it is still busy.
            for (StackTraceElement s : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append(s.toString()).append("\n");
            }
            L.e("主线程卡顿:\n" + sb);
        }
    };

    private LogMonitor() {
        HandlerThread logThread = new HandlerThread("log");
        logThread.start();
        mIoHandler = new Handler(logThread.getLooper());
    }

    public static LogMonitor getsInstance() {
        return sInstance;
    }

    public void startMonitor() {
        // Removing first keeps at most one dump pending: a second start without a remove restarts
        // the 1000 ms window instead of queueing two.
        mIoHandler.removeCallbacks(mLogRunnable);
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    public void removeMonitor() {
        mIoHandler.removeCallbacks(mLogRunnable);
    }
}
