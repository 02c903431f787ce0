/*
 * Refreshes the dashboard when a connectivity broadcast arrives.
 */
package at.galvevio.android.meina1.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Receiver for network changes that refreshes the dashboard.
 */
internal class ConnectivityReceiver(private val fragment: DashboardFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that arrive while the dashboard is not resumed, or that carry another action,
        // are dropped and not replayed later.
        if (fragment.isResumed && intent.action == ConnectivityManager.CONNECTIVITY_ACTION
        ) {
            fragment.refreshAllItems()
        }
    }
}
