package at.galvevio.android.meina1.analytics

/**
 * value holds the lowercase text form sent to GA4.
 */
enum class GA4NotificationType(val value: String) {
    NOTIFICATION_SERVICE("notification service"),
    NOTIFICATION_WARNING("notification warning"),
    NOTIFICATION_TIP("notification tip"),
    NOTIFICATION_DANGER("notification danger"),
}
