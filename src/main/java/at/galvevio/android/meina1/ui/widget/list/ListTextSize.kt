/*
 * Enumerates six named list text sizes, with no size values attached here.
 */
package at.galvevio.android.meina1.ui.widget.list

enum class ListTextSize {
    ELEVEN,
    THIRTEEN,
    FIFTEEN,
    SEVENTEEN,
    TWENTYTWO,
    THIRTYTWO
}
