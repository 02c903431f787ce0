/*
 * Debounces edits to the help search field and toggles its clear button. Each accepted change
 * restarts a 250 ms timer whose HelpSearchQueryTimerTask receives this watcher and the edited
 * text.
 */
package at.galvevio.android.meina1.ui.help

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import java.util.Timer

class HelpSearchTextWatcher(private val activity: HelpSearchActivity) : TextWatcher {
	companion object {
		private const val debounceDelayMs = 250.toLong()
	}

	internal var hasTextChanged = false

	private var timer = Timer()

	override fun afterTextChanged(editable: Editable) {
		// Edits are acted on only while the activity's suppressTextChange flag is true.
		if (!activity.suppressTextChange) {
			return
		}

		if (!hasTextChanged) {
			hasTextChanged = true
		}

		timer.cancel()
		// A cancelled Timer cannot schedule again, so a new one is made. Typing three letters 100
		// ms apart fires the task once, 250 ms after the last letter.
		timer = Timer()
		timer.schedule(
			HelpSearchQueryTimerTask(activity, this, editable),
			debounceDelayMs
		)
	}

	override fun beforeTextChanged(s: CharSequence, index: Int, count: Int, increment: Int) =
		Unit

	override fun onTextChanged(s: CharSequence, index: Int, count: Int, increment: Int) = with(
		activity
	) {
		val toolbarClose = findViewById<View>(R.id.searchClearButton) ?: return@with

		if (s.isNotNullOrEmpty()) {
			toolbarClose.show()
		} else {
			toolbarClose.invisible()
		}
	}
}
