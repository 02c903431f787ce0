/*
 * Keeps the call-forwarding fragment's option controls in step with a toggle, reading and changing
 * the fragment's radio group and contact picker directly.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View
import android.widget.CompoundButton
import at.galvevio.android.meina1.R

class CallForwardingCheckListener(
    private val fragment: CallForwardingElementFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val fragment = fragment
        if (isChecked) {
            fragment.radioGroup.visibility = View.VISIBLE
            // When the toggle is switched on, the picker follows the radio already selected: the
            // location choice hides it, and any other choice shows it with false passed.
            if (fragment.radioGroup.checkedRadioButtonId == R.id.location_radio) {
                fragment.hideContactPicker()
            } else {
                fragment.showContactPicker(false)
            }
        } else {
            fragment.radioGroup.visibility = View.GONE
            fragment.contactPickerContainer.visibility = View.GONE
        }
    }
}
