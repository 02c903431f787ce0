/*
 * Flips the fragment's switch on each click, then redraws the terms text in black through
 * setupTermsText.
 */
package at.galvevio.android.meina1.ui.product

import android.graphics.Color
import android.view.View

internal class SwitchToggleListener(private val fragment: BuyCyberProtectionDetailFragment):View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.binding!!.switcher.isChecked = !(fragment.binding!!.switcher.isChecked)
        fragment.setupTermsText(Color.BLACK)
    }
}
