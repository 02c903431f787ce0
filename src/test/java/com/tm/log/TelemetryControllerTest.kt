package com.tm.log

import android.app.job.JobParameters
import android.content.Intent
import android.os.BatteryManager
import at.galvevio.android.meina1.queuedNetPerformMessages
import at.galvevio.android.meina1.refusingMeasurementServer
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.ixvoza.netperform.runtime.NetPerformJobService
import com.tm.core2.ServiceLocator
import com.tm.diagnostics2.SdkSettings
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** Background monitoring: the SDK's periodic job packs what the monitors recorded into a daily message for the measurement server. */
@RunWith(RobolectricTestRunner::class)
class TelemetryControllerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val uploads = AtomicInteger()
    private val server = refusingMeasurementServer(uploads)

    @After
    fun tearDown() {
        server.stop(0)
        resetApp()
    }

    private fun queuedTypes(): List<Int> =
        SdkCore.instance!!.database.database.rawQuery("SELECT iType FROM TxMessages ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }

    @Test
    fun theScheduledJobSendsTheDailyMeasurementPack() {
        startNetPerformOnWifi(app, "http://127.0.0.1:${server.address.port}")
        // the battery as the platform broadcasts it
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // the monitoring's periodic job, as the SDK scheduled it
        val job = ServiceLocator.Accessors.getInstance().locationProvider.jobScheduler!!.allPendingJobs.single { it.id == 27040210 }
        val before = uploads.get()

        // the system starts the scheduled job on the SDK's job service
        val unsafe = ReflectionHelpers.getStaticField<sun.misc.Unsafe>(sun.misc.Unsafe::class.java, "theUnsafe")
        val params = unsafe.allocateInstance(JobParameters::class.java) as JobParameters
        ReflectionHelpers.setField(params, "jobId", job.id)
        Robolectric.setupService(NetPerformJobService::class.java).onStartJob(params)

        waitUntil("the daily message to be sent and, refused, queued") {
            uploads.get() > before && SdkSettings.TaskType.DAILY.ordinal in queuedTypes()
        }
        val daily = queuedNetPerformMessages()[queuedTypes().indexOf(SdkSettings.TaskType.DAILY.ordinal)]
        // the device's state as the monitors read it: the Wi-Fi network and the battery
        assertTrue(daily, "NwInfo{Type{1}" in daily && "Connected{true}" in daily)
        assertTrue(daily, "lv{80}" in daily)
    }
}
