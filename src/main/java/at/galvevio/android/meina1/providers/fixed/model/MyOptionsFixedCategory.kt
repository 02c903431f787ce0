/*
 * Enumerates fixed-line option categories: internet, TV, mediaboxes, plus ALL.
 */
package at.galvevio.android.meina1.providers.fixed.model

enum class MyOptionsFixedCategory {
    FIXED_INTERNET, FIXED_TV, FIXED_MEDIABOXES, ALL;
}
