package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.network.model.Story
import data.Repository
import entity.AdsConfig
import entity.StoryProperties
import entity.WidgetBaseTemplateEntity
import entity.WidgetEntity

/**
 * Insert widget, story properties, widget stories, base widget template, ads config and ad stories
 */
suspend fun Repository.insertWidgetContentAdRequestAndItems(
    widget: WidgetEntity,
    newStoryType: StoryProperties,
    list: List<Story>,
    templates: WidgetBaseTemplateEntity?,
    widRequest: AdsConfig?,
    adsList: List<Story>?
): Unit? {
    // The widget is inserted first, ahead of the rows keyed by its id.
    stories.getWidgetDao().insertWidgetTransaction(widget)
    stories.getWidgetDao().insertWidgetCertificate(newStoryType)
    // tags and contentType come from the Repository receiver, not from parameters.
    stories.getWidgetContentDao().insertWidgetBaseTypeTransaction(widget.id, list, tags, contentType)
    if (templates != null)
        stories.getBaseWidgetTemplateDao().insertWidgetTemplates(templates)
    if (widRequest != null)
        stories.getWidgetDao().insertAds(widRequest)
    // Returns null when adsList is null, otherwise the result of insertList.
    return adsList?.let { stories.getWidgetDao().insertList(it) }
}
