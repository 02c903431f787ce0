package at.galvevio.android.meina1.schedule

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Builds any worker by name, provided the class has a declared constructor taking exactly
 * (Context, WorkerParameters).
 */
class ReflectiveWorkerFactory : WorkerFactory() {
    /**
     * @param appContext The application Context
     * @param workerClassName The class name of the Worker to create
     * @param workerParameters Parameters which are needed to construct a Worker
     *
     * @return The newly created Worker or null if the worker class is not found.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        // find the class that corresponds with workerClassName
        try {
            // Only a missing class yields null, so WorkManager can fall back to its default
            // factory; other reflection failures propagate.
            Class.forName(workerClassName)
                .asSubclass(ListenableWorker::class.java)
                .getDeclaredConstructor(
                    Context::class.java, WorkerParameters::class.java
                )
                .newInstance(appContext, workerParameters)
                .apply { this as? GuidedContactWorker
                }
        } catch (e: ClassNotFoundException) {
            // worker class not found
            null
        }
}
