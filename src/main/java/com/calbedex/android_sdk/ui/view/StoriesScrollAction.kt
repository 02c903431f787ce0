package com.calbedex.android_sdk.ui.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.fenvilix.ScrollToPositionRunnable

/**
 * The scroll arrows of a carousel, as a click and as an accessibility action: step -1 goes to the
 * story before the first fully visible one, step 1 to the one after the last fully visible one.
 * Nothing happens at either end.
 */
class StoriesScrollAction(private val storiesView: StoriesView, private val step: Int) : () -> Unit, View.OnClickListener {
    override fun invoke() {
        val layoutManager = storiesView.recycler.layoutManager as? LinearLayoutManager ?: return
        val position = if (step < 0) {
            layoutManager.findFirstCompletelyVisibleItemPosition() + step
        } else {
            layoutManager.findLastCompletelyVisibleItemPosition() + step
        }
        if (position < 0 || position >= storiesView.storiesAdapter.itemCount) return
        storiesView.post(ScrollToPositionRunnable(storiesView, position))
    }

    override fun onClick(v: View) = invoke()
}
