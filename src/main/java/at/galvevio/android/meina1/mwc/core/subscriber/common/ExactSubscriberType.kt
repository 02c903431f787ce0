/*
 * Gives each exact subscriber type its own single bit, so a type can be tested against a combined
 * mask.
 */
package at.galvevio.android.meina1.mwc.core.subscriber.common

enum class ExactSubscriberType(private val subscriberMask: Int) {
    MOBILE_PREPAID(1),
    MOBILE_POSTPAID(2),
    NETCUBE(4),
    FIXED_KOMBI(8),
    FIXED_INTERNET_PUR(16),
    ONETV_HOME(32),
    ONETV_STREAMING(64),
    CANAL_PLUS(128),
    EID(256),
    NETFLIX(512),
    GENERIC_OTT(1024),
    EMPTY(2048);

    /**
     * True when any bit is shared. For example, NETCUBE (4) with mask 6 gives 4 and 6 = 4, which
     * is non-zero, so the result is true.
     */
    fun hasBits(mask: Int) = (subscriberMask and mask) != 0

}
