package at.galvevio.android.meina1.ui.widget

import android.view.View
import android.widget.TextView
import strings.StringUtils

/**
 * Shows the text, or hides the view when there is none; a hidden view keeps its previous text.
 */
fun TextView.showTextOrHide(text: String?) {
    if (!StringUtils.isEmpty(text)) {
        this.text = text
        visibility = View.VISIBLE
        return
    }
    visibility = View.GONE
}
