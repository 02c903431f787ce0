/*
 * Watches the shop finder search text, showing the clear button only for non-empty text and
 * debouncing searches. While the activity's search is open, each edit cancels the pending Timer
 * and schedules a SearchDebounceTask 250 ms later, so only the last edit in a quick burst runs a
 * search.
 */
package at.galvevio.android.meina1.ui.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import at.galvevio.android.meina1.ui.shop.ShopFinderListActivity
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.show2
import java.util.Timer

class SearchTextWatcher(
        val clearButton: ImageView,
        val activity: ShopFinderListActivity,
): TextWatcher {

    /**
     * Wird bei der ersten Eingabe gesetzt
     */
    var searchStarted = false
    // Timer und Verzoegerung fuer das Suchfeld
    var debounceTimer: Timer = Timer()
    val debounceDelayMs = 250L

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            clearButton.invisible()
        } else {
            clearButton.show2()
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Nur bei geoeffneter Suche reagieren
        if (!activity.searchOpen) return
        if (!searchStarted) {
            searchStarted = true
        }
        // Vorherige Suche abbrechen und verzoegert neu starten
        debounceTimer.cancel()
        // A cancelled Timer cannot schedule new tasks, so a fresh one is created for each edit;
        // its task runs on the Timer's background thread, not the main thread.
        debounceTimer = Timer()
        debounceTimer.schedule(SearchDebounceTask(activity, this, editable), debounceDelayMs)
    }
}
