package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.network.model.Story
import repository.StoryMapper
import repository.WidgetRepository

/**
 * Passes the whole list to the story DAO in a single call, each story stamped with this
 * repository's widget, tags and content type.
 */
suspend fun WidgetRepository.insertStories(list: ArrayList<Story>) {
    val mapper = StoryMapper(tags = getTags(), widgetId = widgetId!!, contentType = getContentType().rawValue)
    database.storyDao().insertStories(list.map { mapper.map(it) })
}
