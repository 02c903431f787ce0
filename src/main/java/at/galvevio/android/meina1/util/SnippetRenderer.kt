package at.galvevio.android.meina1.util

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import at.galvevio.android.meina1.ui.core.views.BulletTextView
import at.galvevio.android.meina1.ui.core.views.TextCallback

/**
 * Renders text snippets (option and tariff facts, privacy texts) as bullet rows into a container.
 * The container is cleared first, so null or empty snippets leave it without children.
 */
class SnippetRenderer {

    /**
     * Each snippet becomes one BulletTextView row; HTML links in it go to linkCallback. lightText
     * draws the rows in white, textColor (if given) in that colour.
     */
    fun render(
        context: Context?,
        container: ViewGroup?,
        snippets: List<String>?,
        lightText: Boolean = false,
        textColor: Int? = null,
        linkCallback: TextCallback? = null
    ) {
        if (context == null || container == null) return
        container.removeAllViews()
        snippets?.filter { it.isNotBlank() }?.forEach { snippet ->
            val row = BulletTextView(context)
            row.setBulletText(snippet, linkCallback)
            if (textColor != null) {
                row.setTextColor(textColor)
            } else if (lightText) {
                row.setTextColor(Color.WHITE)
            }
            container.addView(row)
        }
    }
}
