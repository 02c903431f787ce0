/*
 * Lists the six channels a BillNotification type can hold, including a combined SMS and email
 * value.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

enum class BillNotificationType {
    EMAIL,
    SMS,
    FAX,
    SMS_AND_EMAIL,
    NONE,
    EMAIL_ATTACH
}
