/*
 * When a notification is clicked, records the click and logs the notification's launch URL. Both
 * go through the object the PushController holds lazily, which is created on first use.
 */
package at.galvevio.android.meina1.onesignal

import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

class ClickHandler(val pushController: PushController) : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        pushController.permissionLazy.value.trackNotificationClick()
        pushController.permissionLazy.value
            .logActionWithTrackingType(event.notification.launchURL)
    }
}
