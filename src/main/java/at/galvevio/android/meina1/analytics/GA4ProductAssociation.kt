package at.galvevio.android.meina1.analytics

/**
 * Whether the page belongs to a product of the user (GA4 "dse"); value is the text sent.
 */
enum class GA4ProductAssociation(val value: String) {
    TRUE("true"),
    FALSE("false"),
}
