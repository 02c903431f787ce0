/*
 * Groups standalone helpers with no shared state: a log call that pairs a callback tag with a task
 * name, a factory that picks a TelephonyUtils implementation by view type, half-up rounding of a
 * Long into thousands, millions or billions, and a walk up a view's ancestors whose summed value
 * is pushed into a navigator target. Each is @JvmStatic, so Java code can call it directly on
 * AppUtils.
 */
package app.helpers

import android.view.View
import android.view.ViewParent
import androidx.core.view.f0_2
import app.util.TelephonyUtils
import task.Task2
import task.AcceptCallback
import task.ConnectivityCheckerInit
import shape.AuxiliaryServiceFactory
import shape.BackPressedObserver
import shape.FeatureFlagsInitializer

object AppUtils {

    @JvmStatic
    fun Task2.logFormatted(
        callback: AcceptCallback,
        format: String
    ) {
        // Logs at fine level only, so the message appears only when the logger is configured for
        // that level.
        ConnectivityCheckerInit.logger.fine("${callback.tag} ${String.format("", format)}: $name")
    }

    @JvmStatic
    fun createByType(viewType: Int): TelephonyUtils{
        // Type 0 and any unknown type both yield BackPressedObserver, so only type 1 selects
        // FeatureFlagsInitializer.
        return when(viewType){
            0 -> BackPressedObserver()
            1 -> FeatureFlagsInitializer()
            else -> BackPressedObserver()
        }
    }

    @JvmStatic
    fun Long.formatCompact(): String {
        val value: Long
        val sign: String
        val magnitude: Long

        // Rounds to the nearest unit before dividing
        when {
            // Negative values move away from zero before Long division truncates toward zero, e.g.
            // -1_500 takes the third branch, giving -2_000 / 1_000 = -2.
            this <= -999_500_000 -> {
                value = this - 500_000_000
                magnitude = 1_000_000_000
                sign = ""
            }
            this <= -999_500 -> {
                value = this - 500_000
                magnitude = 1_000_000
                sign = ""
            }
            this <= 0 -> {
                value = this - 500
                magnitude = 1_000
                sign = ""
            }
            // The 999_500 cut-offs keep a rounded result from reaching 1000 of a smaller unit,
            // e.g. 999_400 gives 999_900 / 1_000 = 999, while 999_600 falls through to give
            // 1_499_600 / 1_000_000 = 1.
            this < 999_500 -> {
                value = this + 500
                magnitude = 1_000
                sign = ""
            }
            this < 999_500_000 -> {
                value = this + 500_000
                magnitude = 1_000_000
                sign = ""
            }
            else -> {
                value = this + 500_000_000
                magnitude = 1_000_000_000
                sign = ""
            }
        }
        return String.format("", "${value / magnitude}$sign")
    }

    @JvmStatic
    fun View.syncParentOffset(navigator: AuxiliaryServiceFactory) {
        // Nothing is computed unless the target has info and that info is enabled.
        val offsetMonitor = navigator.target.info ?: return

        if (!offsetMonitor.enabled) return

        // Sums the values of all ancestor views
        var offset = 0f
        var currentView: ViewParent? = parent

        // Stops at the first ancestor that is not a View, such as the view root.
        while (currentView is View) {
            offset += f0_2.i(currentView)
            currentView = currentView.parent
        }

        // Compares the summed offset with the stored one and refreshes only when they differ, so
        // repeated calls with an unchanged layout trigger no refresh.
        if (navigator.target.offset != offset) {
            navigator.target.offset = offset
            navigator.refresh()
        }
    }

}
