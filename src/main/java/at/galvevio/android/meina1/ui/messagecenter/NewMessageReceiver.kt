/*
 * Reloads the inbox when a broadcast arrives. Each intent launches the fragment's loadData in the
 * view lifecycle scope, so the reload is tied to the fragment's view.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

public class NewMessageReceiver(private val fragment: MessageCenterInboxFragment) : BroadcastReceiver() {
    public override fun onReceive(context: Context, intent: Intent) {
        this.fragment.viewLifecycleOwner.lifecycleScope.launch {
            this@NewMessageReceiver.fragment.loadData()
        }
    }
}
