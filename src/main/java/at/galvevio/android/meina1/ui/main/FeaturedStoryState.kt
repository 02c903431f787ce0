package at.galvevio.android.meina1.ui.main

/**
 * State of the featured story.
 */
data class FeaturedStoryState(val storyId: Long, val storyHandle: String)
