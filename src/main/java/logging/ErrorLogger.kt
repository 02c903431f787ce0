package logging

import android.util.Log

/**
 * The app's error log: every message and throwable goes to the Android log under one tag.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun log(message: String?) {
        Log.e(TAG, message.toString())
    }

    /** log under the names the fc callers use. */
    @JvmStatic
    fun logException(throwable: Throwable?) = log(throwable)

    @JvmStatic
    fun logError(throwable: Throwable?) = log(throwable)

    @JvmStatic
    fun logError(message: String?) = log(message)

    @JvmStatic
    fun report(throwable: Throwable?) = log(throwable)

    @JvmStatic
    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logMessage(message: String?) {
        Log.i(TAG, message.toString())
    }
}

fun Throwable.logError() = ErrorLogger.log(this)

fun Throwable.logAppErrorAndPrintStack() {
    ErrorLogger.log(this)
    printStackTrace()
}

/** Android log tags are limited to 23 characters. */
fun getLogTag(objClass: Class<*>): String =
    objClass.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }
