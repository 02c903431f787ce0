/*
 * Fixed set of four constants marking options of a special kind.
 */
package at.galvevio.android.meina1.mwc.service.opt

enum class MyOptionSpecialType {
    RBT,
    SWIPE,
    DNS_PROTECTION,
    DEEZER_MUSIC
}
