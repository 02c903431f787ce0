/*
 * Enumerates the three alignment choices for list content: center, left and right.
 */
package at.galvevio.android.meina1.ui.widget.list

enum class ListAlignment {
    CENTER,
    LEFT,
    RIGHT
}
