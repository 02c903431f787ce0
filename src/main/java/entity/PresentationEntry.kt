package entity

import java.util.Date

/**
 * A row of `presentation`: the story was presented at presentationDate, which defaults to now.
 */
data class PresentationEntry(@JvmField val storyId: Long, @JvmField val presentationDate: Date? = Date())
