/*
 * Runs the given resumeStory lambda when a Handler executes it.
 */
package app.slider

internal class ResumeStoryTaskRunnable(
    private val resumeStory: () -> Unit,
) : Runnable {
    override fun run() {
        resumeStory()
    }
}
