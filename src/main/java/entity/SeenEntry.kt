package entity

import java.util.Date

/**
 * A row of `seen`: the story was seen at seenAt, which defaults to now.
 */
data class SeenEntry(@JvmField val storyId: Long, @JvmField val seenAt: Date? = Date())
