/*
 * Enumerates account types; toString yields each one's lowercase key instead of its constant name.
 */
package at.galvevio.android.meina1.analytics

enum class AccountType(val key: String) {
    RESIDENTIAL("residential"),
    SMALL_BUSINESS("small_business"),
    LARGE_BUSINESS("large_business"),
    UNKNOWN("unknown");

    override fun toString() = key
}
