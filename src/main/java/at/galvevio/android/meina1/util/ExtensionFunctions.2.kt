package at.galvevio.android.meina1.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Predicates run concurrently; results keep input order, and one failing predicate fails the whole
 * filter.
 */
suspend fun <T> Iterable<T>.parallelFilter(predicate: suspend (T) -> Boolean): List<T> =
    withContext(Dispatchers.Default) {
        map { async {       Pair(it, predicate(it))     } }
            .awaitAll()
            .filter { it.second }
            .map { it.first }
    }

// Runs f for a value, then ignores further values until delayMs has passed.
fun <T> throttleFirst(delayMs: Long, scope: CoroutineScope, f: (T) -> Unit): (T) -> Unit {
    var throttleJob: Job? = null
    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            throttleJob = scope.launch {
                f(param)
                // Keeps the job active, so calls within delayMs are dropped.
                delay(delayMs)
            }
        }
    }
}
