/*
 * Resolves a font name to a Typeface. The two names that match the regular and medium string
 * resources load bundled font resources, and any other name is loaded from assets once and then
 * served from a shared map. A null name yields null.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.graphics.Typeface
import at.galvevio.android.meina1.R
import androidx.core.content.res.ResourcesCompat

abstract class TypefaceCache {
    companion object {
        private val typefaceMap = HashMap<String, Typeface?>()

        @JvmStatic
        fun loadTypeface(context: Context, fontFile: String?): Typeface? {
            if (fontFile == null) {
                return null
            }
            if (fontFile == context.getString(R.string.font_regular)) {
                return ResourcesCompat.getFont(context, R.font.playfairdisplay_regular)
            } else if (fontFile == context.getString(R.string.font_medium)) {
                return ResourcesCompat.getFont(context, R.font.worksans_medium)
            }
            // The check uses containsKey rather than a null check, so a stored null result also
            // counts as cached.
            if (!typefaceMap.containsKey(fontFile)) {
                typefaceMap[fontFile] = Typeface.createFromAsset(context.assets, fontFile)
            }
            return typefaceMap[fontFile]
        }
    }
}
