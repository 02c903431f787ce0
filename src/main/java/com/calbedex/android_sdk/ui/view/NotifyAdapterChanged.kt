/*
 * Redraws every row of the stories adapter when invoked, without diffing.
 */
package com.calbedex.android_sdk.ui.view

class NotifyAdapterChanged(private val view: StoriesView) : () -> Unit {
    override fun invoke() {
        view.storiesAdapter.notifyDataSetChanged()
    }
}
