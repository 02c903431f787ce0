/*
 * One-shot observer: on the first full data change it unregisters itself, then posts a
 * recalculation of the playing position into positionRef.
 */
package app.fenvilix

import androidx.recyclerview.widget.RecyclerView
import app.calbedex.logger.CalbedexExceptionReporter
import com.calbedex.android_sdk.ui.view.StoriesView
import kotlin.jvm.internal.Ref

class StoriesDataObserver(
    val storiesView: StoriesView,
    val positionRef: Ref.IntRef,
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        try {
            storiesView.storiesAdapter.unregisterAdapterDataObserver(this)
        } catch (ex: Exception) {
            CalbedexExceptionReporter().let {
                it.reportException(
                    storiesView.logTag + " - unregisterAdapterDataObserver",
                    ex,
                    null
                )
            }
        }
        val recycler = storiesView.recycler
        recycler.post(
            UpdatePositionRunnable(storiesView, positionRef)
        )
    }
}
