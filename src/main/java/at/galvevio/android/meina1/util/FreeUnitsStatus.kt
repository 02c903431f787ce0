/*
 * Ranks free-unit states by a numeric severity and pairs each with a text colour, an icon and a
 * colour name string.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.R

enum class FreeUnitsStatus (var severity: Int, var colorResId: Int, var drawableResId: Int, var trackableColor: String) {

    FAVOURITES(
        4,
        R.color.status_good_text_color,
        R.drawable.ic_favourite_on,
        "GREEN"
    ),
    CRITICAL(
        3,
        R.color.status_critical_text_color,
        R.drawable.arrow_right,
        "RED"
    ),
    WARNING(
        2,
        R.color.status_warning_text_color,
        R.drawable.arrow_right,
        "ORANGE"
    ),
    NORMAL(
        1,
        R.color.status_good_text_color,
        R.drawable.ic_favourite_on,
        "GREEN"
    ),
    UNLIMITED(
        0,
        R.color.status_good_text_color,
        0,
        "GREEN"
    );

    /**
     * Strict comparison: CRITICAL (3) beats WARNING (2), but equal ranks give false, and
     * FAVOURITES (4) outranks all others.
     */
    fun isSevererThan(other: FreeUnitsStatus): Boolean {
        return this.severity > other.severity
    }
}
