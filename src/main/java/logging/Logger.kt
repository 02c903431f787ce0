package logging

import android.util.Log

/** Writes app messages to the Android log under the app's tag. */
object Logger {
    private const val TAG = "MeinA1"

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }
}
