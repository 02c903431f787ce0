/*
 * Clears the watcher's searchStarted flag, then runs a watcher-triggered search.
 */
package at.galvevio.android.meina1.ui.core

import android.text.Editable

suspend fun runSearchAfterTextChanged(searchTextWatcher: SearchTextWatcher, editable: Editable, activity: SearchActivity) {
    searchTextWatcher.searchStarted = false
    activity.performSearch(editable.toString(), true)
}
