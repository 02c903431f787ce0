package at.galvevio.android.meina1.util

/**
 * Receives the links a story opens; the app reports the outcome through the completion.
 */
interface StoryLinkListener : ValueSource {
    fun onLinkOpenTriggered(url: String, completion: HandledViewPair)
}
