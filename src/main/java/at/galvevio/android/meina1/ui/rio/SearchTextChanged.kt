/*
 * Starts a search on the fragment when edited text yields a new query.
 */
package at.galvevio.android.meina1.ui.rio

import android.text.Editable

internal suspend fun RIOSearchFragment.searchOnTextChanged(text: Editable) {
    val query = text.toString()
    // Identical text triggers no repeat search.
    if (this.searchQuery != query) {
        this.searchQuery = query
        performSearch(query)
    }
}
