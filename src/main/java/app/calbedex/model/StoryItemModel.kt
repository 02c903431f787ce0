package app.calbedex.model

import entity.StoryEntity
import java.util.Date

/**
 * A stored story with the time it was seen and the time it was presented; either is null when it
 * has not happened.
 */
data class StoryItemModel(val story: StoryEntity, val seenAt: Date?, val presentationDate: Date?) {
    val isSeen: Boolean get() = seenAt != null

    val isLive: Boolean get() = story.live == true
}
