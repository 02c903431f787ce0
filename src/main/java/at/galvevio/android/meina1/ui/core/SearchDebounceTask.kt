package at.galvevio.android.meina1.ui.core

import android.text.Editable
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.shop.ShopFinderListActivity
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Runs the search for the typed text once typing paused; the search itself runs on the
 * activity's lifecycle scope (main thread), not on the timer's thread.
 */
class SearchDebounceTask(
    val activity: ShopFinderListActivity,
    val watcher: SearchTextWatcher,
    val editable: Editable
) : TimerTask() {
    override fun run() {
        val input = editable.toString()
        activity.lifecycleScope.launch {
            activity.performSearch(activity, input)
        }
    }
}

/** The search for the text of the field the keyboard's search action came from. */
suspend fun initSearchAction(activity: ShopFinderListActivity, textView: android.widget.TextView) {
    activity.performSearch(activity, textView.text.toString())
}
