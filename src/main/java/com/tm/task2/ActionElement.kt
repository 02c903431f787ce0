/*
 * Holds the texts, link, tone flag, optional action and type string of one notification, and gives
 * it value semantics: equality, hashing and text all cover the same eight properties in the same
 * order.
 */
package com.tm.task2

/**
 * Only type is a plain JVM field for Java callers; the other properties are read through getters.
 */
class ActionElement (
    val notificationTickerTxt: String,
    val notificationTitle: String,
    val notificationSummary: String,
    val notificationContent: String,
    val url: String,
    val isNotificationToneEnabled: Boolean,
    val notificationAction: NotificationAction?,
    @JvmField val type: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionElement) return false

        if (notificationTickerTxt != other.notificationTickerTxt) return false
        if (notificationTitle != other.notificationTitle) return false
        if (notificationSummary != other.notificationSummary) return false
        if (notificationContent != other.notificationContent) return false
        if (url != other.url) return false
        if (isNotificationToneEnabled != other.isNotificationToneEnabled) return false
        // NotificationAction does not override equals, so two elements match here only when they
        // share the same action instance or both have none.
        if (notificationAction != other.notificationAction) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notificationTickerTxt.hashCode()
        result = 31 * result + notificationTitle.hashCode()
        result = 31 * result + notificationSummary.hashCode()
        result = 31 * result + notificationContent.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isNotificationToneEnabled.hashCode()
        // A missing action adds 0, so the hash stays defined and agrees for equal elements whose
        // action is null.
        result = 31 * result + (notificationAction?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionElement(notificationTickerTxt=$notificationTickerTxt, notificationTitle=$notificationTitle, notificationSummary=$notificationSummary, notificationContent=$notificationContent, url=$url, isNotificationToneEnabled=$isNotificationToneEnabled, notificationAction=$notificationAction, type=$type)"
    }
}
