/*
 * Hooks the main Looper's message logging to start LogMonitor's monitor when a message dispatch
 * begins and remove it when the dispatch finishes.
 */
package cn.welraria.common.util;

import android.os.Looper;
import android.util.Printer;

public class BlockDetectByPrinter {
    private static final String START = ">>>>> Dispatching";
    private static final String END = "<<<<< Finished";

    public static void start() {
        // Looper prints these two prefixes around each dispatched message. Setting this printer
        // replaces any earlier one.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                if (x.startsWith(START)) {
                    LogMonitor.getsInstance().startMonitor();
                }
                if (x.startsWith(END)) {
                    LogMonitor.getsInstance().removeMonitor();
                }
            }
        });
    }

}
