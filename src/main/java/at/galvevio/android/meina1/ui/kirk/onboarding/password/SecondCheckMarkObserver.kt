/*
 * Copies each observed check-mark state onto the second check mark in the fragment's binding, so
 * the view mirrors the view model.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.ui.widget.CheckMarkView.Companion.State

class SecondCheckMarkObserver(private val fragment: KirkPasswordFragment) : Observer<State> {
    override fun onChanged(state: State) {
        fragment.binding.secondCheckMark.state = state
    }
}
