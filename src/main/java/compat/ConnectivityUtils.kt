package compat

import android.net.ConnectivityManager
import android.net.NetworkInfo

@Suppress("DEPRECATION")
object ConnectivityUtils {

    /** True when the network is connected; a null network counts as not connected. */
    fun isConnected(networkInfo: NetworkInfo?): Boolean = networkInfo?.isConnected == true

    /** True when an active network exists and connecting through it is possible. */
    fun isEnabled(manager: ConnectivityManager): Boolean = manager.activeNetworkInfo?.isAvailable == true
}
