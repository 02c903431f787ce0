package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.network.model.Story
import data.Repository

/**
 * Passes the whole list to the widget content DAO in a single call.
 */
suspend fun Repository.insertStories(list: ArrayList<Story>) {
    stories.getWidgetContentDao().insertWidgetTransaction(list)
}
