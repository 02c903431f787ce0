package compat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Reads the device's connectivity service for the given context.
 */
class ConnectivityChecker(context: Context) {

    val manager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The active network, or null when there is none. */
    @Suppress("DEPRECATION")
    val networkInfo: NetworkInfo?
        get() = manager.activeNetworkInfo
}
