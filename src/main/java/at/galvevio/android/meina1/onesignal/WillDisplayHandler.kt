/*
 * When OneSignal is about to display a notification, starts a message count reload on the main
 * dispatcher and does not wait for it, so the display event is not held up. Each event gets a
 * fresh scope with its own SupervisorJob.
 */
package at.galvevio.android.meina1.onesignal

import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

class WillDisplayHandler(val pushController: PushController) : INotificationLifecycleListener {

    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            PushControllerOnWillDisplayLambda(pushController).invoke()
        }
    }
}
