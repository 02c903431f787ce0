/*
 * A tappable info span on the cyber protection detail screen that opens the fragment's terms and
 * conditions and is drawn in the fragment's themed cyan600 color.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.views.ColorClickableSpan
import at.galvevio.android.meina1.util.getFragmentThemeColor
import kotlinx.coroutines.launch

class AgbCyberProtectionInfoClickListener(val fragment: BuyCyberProtectionDetailFragment) : ColorClickableSpan() {
    override fun onClick(widget: View) {
        // Because the work runs in the view lifecycle scope, it is cancelled along with the
        // fragment's view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.showTermsAndConditions()
        }
    }

    override fun getColor(): Int = fragment.getFragmentThemeColor(R.color.cyan600)
}
