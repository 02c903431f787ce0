/*
 * Copies each observed check-mark state onto the first check mark in the fragment's binding, so
 * the view mirrors the view model.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.ui.widget.CheckMarkView.Companion.State

class FirstCheckMarkObserver(private val fragment: KirkPasswordFragment) : Observer<State> {
    override fun onChanged(state: State) {
        fragment.binding.firstCheckMark.state = state
    }
}
