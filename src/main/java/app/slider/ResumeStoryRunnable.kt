/*
 * Adapts the resumeStory lambda to Runnable for posting through a Handler.
 */
package app.slider

internal class ResumeStoryRunnable(
    private val resumeStory: () -> Unit,
) : Runnable {
    override fun run() {
        resumeStory()
    }
}
