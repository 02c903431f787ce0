/*
 * Lowercases the text with lowercase(), which uses the root locale, and compares it with the value
 * strings of LEFT and RIGHT; null or any other text yields CENTER.
 */
package app.widget

import com.calbedex.android_sdk.ui.theme.TitleAlign

object TitleAlignParser {

    @JvmStatic
    fun parseTitleAlign(align: String?): TitleAlign {
        val alignLowercase = align?.lowercase()
        return when (alignLowercase) {
            TitleAlign.LEFT.value -> TitleAlign.LEFT
            TitleAlign.RIGHT.value -> TitleAlign.RIGHT
            else -> TitleAlign.CENTER
        }
    }
}
