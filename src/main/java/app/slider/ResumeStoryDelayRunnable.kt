/*
 * Wraps resumeStory as a Runnable so a Handler can post it.
 */
package app.slider

class ResumeStoryDelayRunnable(
    private val resumeStory: () -> Unit,
) : Runnable {
    override fun run() {
        resumeStory()
    }
}
