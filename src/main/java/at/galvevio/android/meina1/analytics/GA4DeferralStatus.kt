/*
 * Pairs each deferral state with its string form, "true" or "false".
 */
package at.galvevio.android.meina1.analytics

enum class GA4DeferralStatus(val value: String){
    TRUE("true"),
    FALSE("false"),
}
