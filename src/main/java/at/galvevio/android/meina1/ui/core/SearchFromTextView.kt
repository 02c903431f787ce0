/*
 * Searches with the text view's current text, marked non-watcher.
 */
package at.galvevio.android.meina1.ui.core

import android.widget.TextView

suspend fun runSearchFromTextView(activity: SearchActivity, textView: TextView) {
    activity.performSearch(textView.text.toString(), false)
}
