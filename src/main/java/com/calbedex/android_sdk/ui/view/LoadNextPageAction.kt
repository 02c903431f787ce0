/*
 * Invoked as a callback, it starts the widget at layoutVersion + 1 unless loadingEnabled is set.
 */
package com.calbedex.android_sdk.ui.view

internal class LoadNextPageAction(
    private val storiesView: StoriesView,
) : () -> Unit {
    override fun invoke() {
        if (!storiesView.loadingEnabled)
            storiesView.startWidget(storiesView.layoutVersion + 1)
    }

}
