package at.galvevio.android.meina1.analytics

/**
 * value holds the lowercase text form sent to GA4.
 */
enum class GA4PageProductCategory(val value: String) {
    SERVICE("service"),
    TV("tv"),
    MOBILE("mobile"),
    OTT("ott"),
    BBI("bbi"),
    NET_CUBE("net cube"),
    OTHER("other"),
}
