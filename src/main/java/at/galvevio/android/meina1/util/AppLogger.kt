package at.galvevio.android.meina1.util

import android.util.Log

/**
 * The app's static log calls, written through android.util.Log with the caller's tag.
 */
object AppLogger {

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    /**
     * Logs where it was called from (class, method and line of the caller).
     */
    @JvmStatic
    fun trace() {
        val caller = Throwable().stackTrace.getOrNull(1)
        Log.v(caller?.className?.substringAfterLast('.'), caller?.toString().toString())
    }
}
