/*
 * Each click flips the terms checkbox on the detail fragment's binding, then calls setupTermsText
 * on that fragment with black.
 */
package at.galvevio.android.meina1.ui.product

import android.graphics.Color
import android.view.View

internal class CheckedToggleClickListener(
    private val pageState: BuyCyberProtectionDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        pageState.binding!!.termsCheckBox.isChecked = !pageState.binding!!.termsCheckBox.isChecked
        pageState.setupTermsText((Color.BLACK))
    }
}
