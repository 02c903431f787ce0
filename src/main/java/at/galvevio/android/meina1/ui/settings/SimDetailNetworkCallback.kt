/*
 * Watches network capability changes, stores on the fragment whether the network uses Wi-Fi in
 * isActivated, and triggers a refresh only when that flag flips.
 */
package at.galvevio.android.meina1.ui.settings

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SimDetailNetworkCallback(
    private val fragment: SimDetailFragment
) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val firstState = fragment.isActivated
        fragment.isActivated = networkCapabilities
            .hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        // Repeated callbacks on the same Wi-Fi network leave the flag true and launch nothing;
        // moving to mobile data flips it and refreshes on the main thread.
        if (fragment.isActivated != firstState) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                fragment.refreshOnCapabilitiesChanged(this)
            }
        }
    }
}
