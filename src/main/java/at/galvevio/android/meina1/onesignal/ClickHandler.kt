package at.galvevio.android.meina1.onesignal

import b9.g_2
import b9.h_2

class ClickHandler(val pushController: PushController) : h_2 {

    override fun onClick(event: g_2) {
        // The click is tracked first, then the notification's launch URL is logged.
        pushController.permissionLazy.value.trackNotificationClick()
        pushController.permissionLazy.value
            .logActionWithTrackingType(event.notification.launchURL)
    }
}
