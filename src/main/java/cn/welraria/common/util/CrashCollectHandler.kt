package cn.welraria.common.util

import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import kotlin.system.exitProcess

class CrashCollectHandler : Thread.UncaughtExceptionHandler {

    var mContext: Context? = null
    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        val instance: CrashCollectHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashCollectHandler() }
    }
    fun init(pContext: Context) {
        this.mContext = pContext
        // Keeps the previous handler so that crashes this class declines can still reach it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        this.mDefaultHandler = defaultHandler
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // Falls back to the saved handler only when handleException returns false, which happens
        // only for a null throwable. Otherwise it logs the throwable, waits 2 s and passes it to the
        // saved handler, or ends the process when there is none.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler?.uncaughtException(t, e)
        } else {
            Log.e("CrashCollectHandler", "Uncaught exception in thread ${t?.name}", e)
            try {
                Thread.sleep(2000)
            } catch (e1: InterruptedException) {
                e1.printStackTrace()
            }
            if (mDefaultHandler != null) {
                mDefaultHandler?.uncaughtException(t, e)
            } else {
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
        }
    }

    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) return false
        // This loop never quits, so the thread runs until the process is killed.
        Thread {
            Looper.prepare()
            Looper.loop()
        }.start()
        return true
    }
}
