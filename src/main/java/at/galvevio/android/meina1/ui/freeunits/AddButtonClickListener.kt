/*
 * Runs the fragment's suspending addUnit for the stored unit id in the view lifecycle scope, which
 * cancels it with the view.
 */
package at.galvevio.android.meina1.ui.freeunits

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AddButtonClickListener(private val fragment: FreeUnitsDetailFragment, private val unitId: String) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.addUnit(unitId) }
    }
}
