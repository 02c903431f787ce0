/*
 * Runs as a WorkManager job that reads a remote-config flag for today's weekday and starts the
 * guided-contact loader only when that flag is true. Both dependencies are injected through Koin
 * and resolved on first use inside doWork().
 */
package at.galvevio.android.meina1.schedule

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import at.galvevio.android.meina1.util.GuidedContactBackgroundLoader
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GuidedContactWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    val settings by inject<MeinA1RemoteConfig>()
    private val contactSync by inject<GuidedContactBackgroundLoader>()

    override suspend fun doWork(): Result {
        val calendarInstance = Calendar.getInstance()
        // The weekday comes from a Calendar in the device's default time zone and locale. Each day
        // has its own boolean key, so for example a Tuesday run loads only if
        // "worker_enabled_tuesday" is true.
        val isEnabledToday = when (calendarInstance.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> settings.booleanValue("worker_enabled_monday")
            Calendar.TUESDAY -> settings.booleanValue("worker_enabled_tuesday")
            Calendar.WEDNESDAY -> settings.booleanValue("worker_enabled_wednesday")
            Calendar.THURSDAY -> settings.booleanValue("worker_enabled_thursday")
            Calendar.FRIDAY -> settings.booleanValue("worker_enabled_friday")
            Calendar.SATURDAY -> settings.booleanValue("worker_enabled_saturday")
            Calendar.SUNDAY -> settings.booleanValue("worker_enabled_sunday")
            else -> false
        }

        if (!isEnabledToday) {
            // A skipped day still reports success, so WorkManager neither retries nor marks the
            // run as failed.
            return Result.success()
        }

        // Nothing here catches an exception from load(), so success is returned only after it
        // completes.
        contactSync.load()
        return Result.success()
    }
}
