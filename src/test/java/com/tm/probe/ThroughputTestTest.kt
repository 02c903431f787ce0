package com.tm.probe

import android.os.Handler
import android.os.Looper
import at.galvevio.android.meina1.resetApp
import com.ixvoza.netperform.speedtest.ThroughputCalculationMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Speed test: how a measured throughput is calculated from the 200-ms samples of a transfer. */
@RunWith(RobolectricTestRunner::class)
class ThroughputTestTest {

    @After
    fun tearDown() = resetApp()

    /** A finished download of the given 200-ms samples, each with its speed in kbit/s. */
    private fun download(method: ThroughputCalculationMethod, speeds: List<Int>) =
        ThroughputTest(Handler(Looper.getMainLooper()), 1, method, true, 10000).apply {
            speeds.forEachIndexed { i, speed -> buckets[i] = ThroughputTest.Bucket().apply { set(200, speed * 200 / 8) } }
            bucketCount = speeds.size
        }

    @Test
    fun theTrimmedMethodsDropTheFastestTenthAndTheSlowestPart() {
        // 20 samples of 100 .. 2000 kbit/s: the plain average is 1050
        val speeds = (1..20).map { it * 100 }
        assertEquals(1050, download(ThroughputCalculationMethod.AVERAGE, speeds).measureSpeed(0))
        // without the fastest 10 % (2000, 1900) and the slowest 40 %: the mean of 900 .. 1800
        assertEquals(1350, download(ThroughputCalculationMethod.SKIP_BEST10_WORST40, speeds).measureSpeed(0))
        // without the slowest 30 % only: the mean of 700 .. 1800
        assertEquals(1250, download(ThroughputCalculationMethod.SKIP_BEST10_WORST30, speeds).measureSpeed(0))
    }

    @Test
    fun aShortTransferIsAveragedWhole() {
        // fewer than ten samples of 200 ms are too few to trim
        val speeds = listOf(100, 200, 300, 4000, 5000, 6000, 7000, 8000, 9000)
        assertEquals(4400, download(ThroughputCalculationMethod.SKIP_BEST10_WORST40, speeds).measureSpeed(0))
    }
}
