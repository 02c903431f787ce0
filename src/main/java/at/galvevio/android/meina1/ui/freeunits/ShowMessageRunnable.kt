/*
 * Runnable that shows the free-units detail toast text on the given fragment when run.
 */
package at.galvevio.android.meina1.ui.freeunits

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.showToast

class ShowMessageRunnable(private val fragment: FreeUnitsDetailFragment) : Runnable {

    override fun run() {
        fragment.showToast(fragment.getString(R.string.freeUnitsDetailToast))
    }
}
