/*
 * A GDPR text span tinted with the fragment's themed cyan600; like the AGB spans, a tap opens the
 * fragment's terms and conditions.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.views.ColorClickableSpan
import at.galvevio.android.meina1.util.getFragmentThemeColor
import kotlinx.coroutines.launch

class GdprCyberProtectionClickListener(val fragment: BuyCyberProtectionDetailFragment) : ColorClickableSpan() {
    override fun onClick(widget: View) {
        // It runs in the view lifecycle scope, so the call stops if the view goes away.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.showTermsAndConditions()
        }
    }

    override fun getColor(): Int = fragment.getFragmentThemeColor(R.color.cyan600)
}
