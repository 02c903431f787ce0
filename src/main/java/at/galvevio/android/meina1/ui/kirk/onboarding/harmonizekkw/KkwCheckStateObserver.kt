/*
 * Copies each checkMarkState value from the view model onto the check mark view in the fragment's
 * current binding.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.ui.widget.CheckMarkView

class KkwCheckStateObserver (private val fragment: KirkHarmonizeKkwFragment) : Observer<CheckMarkView.Companion.State> {
    override fun onChanged(state:CheckMarkView.Companion.State) {
        fragment.binding!!.kirkHarmonizeKkwCheckMark.state = state
    }

}
