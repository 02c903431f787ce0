package com.calbedex.android_sdk.ui.view

import android.content.SharedPreferences
import at.galvevio.android.meina1.ui.main.FeaturedStoryState

/**
 * The screen that registered itself as the link utility's pending source (the dashboard): it keeps
 * the first unseen auto-open story a widget loaded, and opens it once it is ready to.
 */
interface FeaturedStoryHost {
    /** Holds "#MeinA1_Stories-" + story id = true for each story already opened this way. */
    val sharedPreferences: SharedPreferences
    var pendingStory: FeaturedStoryState?
    val deferredRefresh: Boolean
    fun openPendingStory(): Boolean
}
