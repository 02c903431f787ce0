package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.network.model.Story
import entity.AdConfigEntity
import entity.ConfigurationEntity
import entity.FontConfig
import entity.StoryEntity
import entity.WidgetBaseTemplateEntity
import entity.WidgetEntity
import repository.WidgetRepository

/**
 * Insert widget, story properties, widget stories, base widget template, ads config and fonts
 */
suspend fun WidgetRepository.insertWidgetContentAdRequestAndItems(
    widget: WidgetEntity,
    newStoryType: ConfigurationEntity,
    list: List<StoryEntity>,
    templates: WidgetBaseTemplateEntity?,
    widRequest: AdConfigEntity?,
    adsList: List<FontConfig>?
): Unit? {
    // The widget is inserted first, ahead of the rows keyed by its id.
    database.widgetDao().insertWidgetTransaction(widget)
    database.widgetDao().insertWidgetCertificate(newStoryType)
    // tags and contentType come from the WidgetRepository receiver, not from parameters.
    database.storyDao().pruteStoriesExcept(widget.id, list, getTags(), getContentType())
    if (templates != null)
        database.templateDao().insertWidgetTemplates(templates)
    if (widRequest != null)
        database.widgetDao().insertAds(widRequest)
    // Returns null when adsList is null, otherwise the result of insertList.
    return adsList?.let { database.widgetDao().insertList(it) }
}
