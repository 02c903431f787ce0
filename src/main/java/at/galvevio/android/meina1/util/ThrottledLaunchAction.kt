package at.galvevio.android.meina1.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Runs the action in a coroutine on [context], then drops further calls until half a second has passed (the
 * running job is kept in [job]), as throttleFirst does.
 */
class ThrottledLaunchAction(
    private val job: Ref.ObjectRef<Job?>,
    private val context: CoroutineContext,
    private val action: (Unit) -> Unit,
) : (Unit) -> Unit {
    override fun invoke(p: Unit) {
        if (job.element?.isCompleted != false) {
            job.element = CoroutineScope(context).launch {
                action(p)
                delay(500)
            }
        }
    }
}
