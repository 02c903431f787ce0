/*
 * Click handler that runs a FavouriteIconToggle for the detail fragment inside the fragment's view
 * lifecycle coroutine scope.
 */
package at.galvevio.android.meina1.ui.freeunits

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FavouriteIconClickListener(private val fragment: FreeUnitsDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { FavouriteIconToggle(fragment).run() }
    }
}
