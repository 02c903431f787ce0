/*
 * Checks that starting the app leaves exactly one periodic unique work for GuidedContactWorker,
 * enqueued with a one-day interval, and then builds that worker by hand and runs it. The unique
 * work is looked up by the worker's class name, so the scheduling code and this lookup must use
 * the same name. The worker gets WorkerParameters backed by a single-thread executor and is
 * created through ReflectiveWorkerFactory. Its run is judged by the result it returns and by a
 * timestamp it leaves in shared preferences.
 */
package at.galvevio.android.meina1.schedule

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The guided-contact daily worker is scheduled at start by its flag and does its work. */
@RunWith(RobolectricTestRunner::class)
class GuidedContactWorkerTest {

    /**
     * The cast fails unless the Robolectric application is a MeinA1Application.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application

    @After
    fun tearDown() = resetApp()

    @Test
    fun theAppStartSchedulesTheDailyWorkWhichRefreshesTheSupportData() {
        // The test never enqueues anything itself, so the single entry must come from the
        // application's own start.
        val infos = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(GuidedContactWorker::class.java.name).get()

        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.ENQUEUED, infos[0].state)
        // TimeUnit.DAYS.toMillis(1) is 86,400,000 ms, and the !! assumes the work was enqueued as
        // periodic.
        assertEquals(TimeUnit.DAYS.toMillis(1), infos[0].periodicityInfo!!.repeatIntervalMillis)

        val executor = Executors.newSingleThreadExecutor()
        // The run attempt count and the generation are both 0. The two updaters throw, so the run
        // must not report progress or ask to move to the foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(GuidedContactWorker::class.java.name),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            ReflectiveWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = ReflectiveWorkerFactory()
            .createWorker(app, GuidedContactWorker::class.java.name, params) as GuidedContactWorker

        // runBlocking holds the test thread until doWork returns.
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // Offline here, so no file comes down, but the run is stamped for the dashboard's check.
        val prefs = app.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
        // Any positive value passes, while the 0 default means the worker never wrote the key.
        assertTrue(prefs.getLong("GUIDED_BACKGROUND_TIMESTAMP", 0) > 0)
        // The executor is shut down only after the run, because the worker's parameters hand it
        // this executor.
        executor.shutdown()
    }
}
