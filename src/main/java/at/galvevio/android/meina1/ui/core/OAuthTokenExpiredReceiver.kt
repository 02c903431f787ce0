/*
 * On each broadcast, runs the activity's suspending handleOAuthTokenExpired inside its lifecycle
 * scope, with no pending-login check.
 */
package at.galvevio.android.meina1.ui.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OAuthTokenExpiredReceiver(private val activity: MeinA1ErrorHandlingActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        with(activity) {
            lifecycleScope.launch {
                handleOAuthTokenExpired(context)
            }
        }
    }
}
