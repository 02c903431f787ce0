package repository

import com.calbedex.android_sdk.network.model.Story
import entity.StoryEntity

/**
 * Maps a fetched story to its row, stamped with the widget and the tags and content type it was
 * loaded under.
 */
class StoryMapper(private val tags: String, private val widgetId: Long, private val contentType: String) {
    fun map(source: Story): StoryEntity = StoryEntity(
        source.id, widgetId, tags, source.tags, contentType, source.handle, source.name, source.url, source.live,
        source.originalPoster, source.resizedPoster, source.thumbnail, source.posterPortrait, source.posterLandscape,
        source.posterSquare, source.content, source.deeplink, source.published, source.publishedAt, source.updatedAt,
        source.storyType, source.position, source.totalDuration, source.posterVideo
    )
}

/**
 * Maps a fetched widget to its row; tags and content type are stamped by the caller.
 */
fun toWidgetEntity(widget: com.calbedex.android_sdk.network.model.Widget): entity.WidgetEntity = entity.WidgetEntity(
    widget.id, widget.accountId, widget.arrowStyle, widget.autoplay, widget.autoplayDelay, widget.backgroundColor,
    widget.itemEffect, widget.name, widget.openLinksInModal, widget.openLinksInModalDesktop, widget.planName,
    widget.published, widget.showTitle, widget.skipBookend, "", "", widget.defaultDirection, widget.type,
    widget.experienceType, widget.widgetTitle, widget.updatedAt,
    // Each additional prop is a JSON object, so the joined text is a JSON array.
    widget.additionalProps.joinToString(",", "[", "]"), widget.altCdnUrls?.toMutableMap(), widget.gridColumnsCount,
    widget.additionalPropsMobile?.toMutableList(), widget.serverTags.toMutableList()
)
