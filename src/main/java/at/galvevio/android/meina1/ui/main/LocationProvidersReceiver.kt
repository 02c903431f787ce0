/*
 * Refreshes the dashboard when location providers change, for example when location is switched on
 * or off.
 */
package at.galvevio.android.meina1.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

/**
 * Receiver for changes in location providers that refreshes the dashboard.
 */
internal class LocationProvidersReceiver(private val fragment: DashboardFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Acts only while the dashboard is resumed; changes missed while it is paused are not
        // replayed by this receiver.
        if (fragment.isResumed && intent.action == LocationManager.PROVIDERS_CHANGED_ACTION
        ) {
            fragment.refreshAllItems()
        }
    }
}
