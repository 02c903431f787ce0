/*
 * Four text styles: sans or serif, each regular or bold.
 */
package at.galvevio.android.meina1.ui.widget.list

enum class TextStyle {
    SANS_REGULAR,
    SANS_BOLD,
    SERIF_REGULAR,
    SERIF_BOLD
}
