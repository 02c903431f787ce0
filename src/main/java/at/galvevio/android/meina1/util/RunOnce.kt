/*
 * Wraps a value and passes it, together with the wrapper, to the given block at most once per
 * instance.
 */
package at.galvevio.android.meina1.util

class RunOnce<T>(val value: T) {
    private var started = false
    fun runOnce(block: (RunOnce<T>, T) -> Unit) {
        val wasStarted = this.started
        this.started = true
        if (wasStarted)
            return
        block(this, value)
    }
}
