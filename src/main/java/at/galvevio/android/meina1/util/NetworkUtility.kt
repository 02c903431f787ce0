/*
 * Answers two connectivity questions: a synchronous WiFi check on the active network, and a
 * suspending DNS lookup used as an internet test.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkUtility : KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so a Context definition must be registered before
     * isWifiConnected is read.
     */
    private val context: Context by inject()

    /** Whether the device is connected via WiFi. */
    val isWifiConnected: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            return if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // Null capabilities, as for a network that has just dropped, count as not WiFi.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                false
            }
        }

    suspend fun isInternetAvailable(): Boolean {
        return try {
            // The blocking lookup runs on the IO dispatcher; an unresolved host gives false, and
            // other exceptions propagate to the caller.
            withContext(Dispatchers.IO) { InetAddress.getByName("www.google.com") }.toString().isNotNullOrEmpty()
        } catch (e: UnknownHostException) {
            false
        }
    }
}
