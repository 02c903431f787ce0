/*
 * Coarser subscriber categories, with no bit mask or mapping to ExactSubscriberType defined here.
 */
package at.galvevio.android.meina1.mwc.core.subscriber.common

enum class SubscriberType {
    MOBILE_POSTPAID,
    FIXED,
    MOBILE_PREPAID,
    XPLORE_TV,
    OTT,
    EMPTY
}
