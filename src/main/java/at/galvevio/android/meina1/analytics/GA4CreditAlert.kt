/*
 * Pairs each credit alert state with the lowercase text held in value.
 */
package at.galvevio.android.meina1.analytics

enum class GA4CreditAlert(val value: String){
    ALMOST_USED_UP("almost used up"),
    NO_ALERT("no alert"),
}
