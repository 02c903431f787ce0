package com.tm.traceroute

import android.net.ConnectivityManager
import at.galvevio.android.meina1.queuedNetPerformMessages
import at.galvevio.android.meina1.refusingMeasurementServer
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.tm.ims.Schedulers
import com.tm.log.SdkCore
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Traceroute: a trace runs to its end, its listener hears of it, and the trace goes to the measurement server or, refused there, waits in the upload queue. */
@RunWith(RobolectricTestRunner::class)
class TraceRouteManagerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val uploads = AtomicInteger()
    private val server = refusingMeasurementServer(uploads)

    @After
    fun tearDown() {
        server.stop(0)
        resetApp()
    }

    @Test
    fun aTraceEndsAndIsKeptForUploadWithItsOutcome() {
        startNetPerformOnWifi(app, "http://127.0.0.1:${server.address.port}")
        val manager = TraceRouteManager(
            app.getSystemService(ConnectivityManager::class.java)!!, SdkCore.getInstance()!!, Schedulers.ioScheduler
        )
        var finished = false
        val listener = object : TraceRoute.Listener {
            override fun onFinished() { finished = true }
            override fun onHops(hops: ArrayList<TraceRoute.HopResult>) {}
        }

        manager.startTrace("127.0.0.1", TraceRoute.ProbeType.ICMP, TraceRoute.TraceSource.Manual, 10, listener)

        waitUntil("the trace to end") { finished }
        waitUntil("the trace to be queued") { queuedNetPerformMessages().any { "tr{v{2}" in it } }
        val trace = queuedNetPerformMessages().last { "tr{v{2}" in it }
        assertTrue(trace, "target{127.0.0.1}" in trace && "trigger{1}" in trace && "method{0}" in trace)
        // no ping on this device: the run ends on a network issue, which the trace carries
        assertTrue(trace, "error{code{3}" in trace)
        assertTrue(uploads.get() > 0)
        // the manager is ready for the next trace
        assertEquals(TraceRoute.TraceSource.Unknown, manager.traceResult.trigger)
    }
}
