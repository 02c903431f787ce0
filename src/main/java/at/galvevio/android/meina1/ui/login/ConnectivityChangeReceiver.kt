/*
 * Forwards connectivity-change broadcasts to its LoginActivity by calling onConnectivityChanged in
 * a coroutine, but only while that activity is resumed.
 */
package at.galvevio.android.meina1.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/* for LoginActivity */

class ConnectivityChangeReceiver(val activity: LoginActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            // Broadcasts that arrive while the activity is paused or stopped are dropped, not
            // queued.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val mainScope = activity.lifecycleScope
                // lifecycleScope cancels the call once the activity is destroyed.
                mainScope.launch {
                    activity.onConnectivityChanged()
                }
            }
        }
    }
}
