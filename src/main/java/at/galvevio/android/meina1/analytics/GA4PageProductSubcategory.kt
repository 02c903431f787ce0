package at.galvevio.android.meina1.analytics

/**
 * value holds the lowercase text form sent to GA4.
 */
enum class GA4PageProductSubcategory(val value: String) {
    SERVICE("service"),
    TV("tv"),
    ADD_ON("add-on"),
    MOBILE("mobile"),
    SECURITY("security"),
    OTHER("other"),
    KOMBI("kombi"),
    BBI("bbi"),
    NET_CUBE("net cube"),
}
