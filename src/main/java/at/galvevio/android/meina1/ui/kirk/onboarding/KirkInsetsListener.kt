/*
 * Consumes the top system-window inset for the onboarding screen. The step progress view is pushed
 * down by that inset plus 10 dp. The remaining insets are then dispatched to the view with the top
 * set to zero, so nothing below pads for the status area a second time.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import at.galvevio.android.meina1.util.dpToPx

class KirkInsetsListener(
    private val activity: KirkOnboardingActivity
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Keep the step progress below the top system inset
        val kirkSteps = activity.binding.progress
        val layoutParams = kirkSteps.layoutParams as ConstraintLayout.LayoutParams
        // Only the top margin changes; for example, a 75 px inset with 10.dpToPx() giving 30
        // yields a 105 px top margin.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            insets.systemWindowInsetTop + 10.dpToPx(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )

        // Pass the insets on without the top inset
        return ViewCompat.onApplyWindowInsets(
            v,
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        )
    }
}
