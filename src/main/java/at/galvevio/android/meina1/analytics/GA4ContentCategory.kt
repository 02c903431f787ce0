package at.galvevio.android.meina1.analytics

/**
 * value holds the lowercase text form sent to GA4.
 */
enum class GA4ContentCategory(val value: String) {
    SERVICE("service"),
    SALES("sales"),
}
