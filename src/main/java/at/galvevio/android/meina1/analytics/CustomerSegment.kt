/*
 * Enumerates customer segments; the key is private, so toString is the only way to read it.
 */
package at.galvevio.android.meina1.analytics

enum class CustomerSegment(private val key: String){
    FIXED("fixed"),
    MOBILE_POSTPAID("mobile_postpaid"),
    DUAL("dual"),
    MOBILE_PREPAID("mobile_prepaid"),
    ANONYMOUS("anonymous"),
    NONE("none");

    override fun toString() = key
}
