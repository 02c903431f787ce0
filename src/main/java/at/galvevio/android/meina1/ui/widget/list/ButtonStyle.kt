/*
 * Enumerates five button looks: main and outline, each also big, plus transparent.
 */
package at.galvevio.android.meina1.ui.widget.list

enum class ButtonStyle {
    MAIN,
    MAIN_BIG,
    OUTLINE,
    OUTLINE_BIG,
    TRANSPARENT
}
