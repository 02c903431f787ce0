/*
 * On click, runs PukFragment.loadPukView in the fragment's view lifecycle scope, so the load is
 * cancelled when that view is destroyed.
 */
package at.galvevio.android.meina1.ui.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LifecycleScopeClickListener(
    private val fragment: PukFragment
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadPukView()
        }
    }
}
