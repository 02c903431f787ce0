/*
 * Applies a computed DiffUtil result to the stories view's adapter, so only the changed rows are
 * notified.
 */
package com.calbedex.android_sdk.ui.view

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

class AdapterUpdateAction(private val observer: DiffUtil.DiffResult, private val view: StoriesView) : () -> Unit {
    override fun invoke() {
        observer.dispatchUpdatesTo(AdapterListUpdateCallback(view.storiesAdapter))
    }
}
