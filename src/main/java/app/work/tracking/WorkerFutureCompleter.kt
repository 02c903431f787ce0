package app.work.tracking

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import com.google.common.util.concurrent.ListenableFuture

class WorkerFutureCompleter(private val worker: ConstraintTrackingWorker, internal val innerFuture: ListenableFuture<*>) :
    Runnable {
    override fun run() {
        // Holding worker.b makes reading worker.c and completing worker.future a single step.
        synchronized(worker.b) {
            if (worker.c) {
                // Read so that the constants object, and with it the tag, is initialized
                ConstraintTrackingConstants.DEFAULT_INDEX
                worker.future.j(o_2())
            } else {
                // worker.future then completes with whatever innerFuture completes with.
                worker.future.setFuture(innerFuture)
            }
        }
    }
}
