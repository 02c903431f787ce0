/*
 * Watches sensor readings for a hard shake and, when one is seen, may start a session check in the
 * background. Each reading is scaled to multiples of Earth's gravity, and its total magnitude is
 * compared with 2.3 g. Above that, both the key's enabled flag in sessionInfo and the result of
 * h0_2.f.a() must be true. The shared SessionChecker.isChecking flag is then set before a
 * SessionCheckTask for the key's alias goes to the executor from J_2.d(). Each stage is guarded by
 * SafeRunner, so errors are reported to it rather than thrown out of the sensor callback.
 */
package app.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.J_2
import com.facebook.h0_2
import guard.SafeRunner
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    /**
     * Must be assigned before a shake can trigger anything; while it is null, each event is
     * dropped.
     */
    var sessionInfo: KeyEntry? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Accuracy changes are not used
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (SafeRunner.isCrashing(this)) return
        try {
            val key = sessionInfo ?: return
            // Express each axis in multiples of Earth's gravity
            val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

            // Magnitude of the total acceleration, in g
            val gForce = sqrt(x * x + y * y + z * z)
            // Example: readings of 2.0, 1.5 and 0.5 g give sqrt(6.5) ≈ 2.55, which passes; a
            // device lying still reads about 1 g and does not.
            if (gForce > 2.3) { // detect a strong shake
                // A null key or a null enabled value counts as disabled.
                val dataEnabled = key.key?.enabled ?: false
                var setupEnabled = false
                // setupEnabled stays false if SafeRunner flags h0_2 or if either call throws.
                if (!SafeRunner.isCrashing(h0_2::class.java)) {
                    try {
                        h0_2.i.e()
                        setupEnabled = h0_2.f.a()
                    } catch (e: Throwable) {
                        SafeRunner.handleError(h0_2::class.java, e)
                    }
                }
                if (dataEnabled && setupEnabled) {
                    val alias = key.alias
                    if (!SafeRunner.isCrashing(SessionChecker::class.java)) {
                        try {
                            // Only one session check runs at a time
                            if (!SessionChecker.isChecking) {
                                // The flag is set before the task is handed over, so shakes that
                                // follow skip the check while it stays set.
                                SessionChecker.isChecking = true
                                J_2.d().execute(SessionCheckTask(alias))
                            }
                        } catch (e: Throwable) {
                            SafeRunner.handleError(SessionChecker::class.java, e)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            SafeRunner.handleError(this, e)
        }
    }
}
