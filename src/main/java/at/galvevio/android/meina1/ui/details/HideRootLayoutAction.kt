/*
 * Passed as a no-argument callback that calls gone() on the content root of the fragment's current
 * binding.
 */
package at.galvevio.android.meina1.ui.details

import at.galvevio.android.meina1.util.gone

class HideRootLayoutAction(private val fragment: MobilPointsFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.content.root.gone()
    }
}
