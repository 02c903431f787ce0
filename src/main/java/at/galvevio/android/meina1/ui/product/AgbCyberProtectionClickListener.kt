/*
 * A clickable text span for the cyber protection detail fragment: a tap opens the fragment's terms
 * and conditions, and the span is tinted with the fragment's theme variant of cyan600.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.views.ColorClickableSpan
import at.galvevio.android.meina1.util.getFragmentThemeColor
import kotlinx.coroutines.launch

class AgbCyberProtectionClickListener(val fragment: BuyCyberProtectionDetailFragment) : ColorClickableSpan() {
    override fun onClick(widget: View) {
        // The launch is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.showTermsAndConditions()
        }
    }

    override fun getColor(): Int = fragment.getFragmentThemeColor(R.color.cyan600)
}
