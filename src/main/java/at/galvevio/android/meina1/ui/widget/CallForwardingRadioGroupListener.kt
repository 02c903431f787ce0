/*
 * Reacts to the call-forwarding radio selection by hiding the fragment's contact picker for the
 * location choice or showing it for the number choice; any other id changes nothing.
 */
package at.galvevio.android.meina1.ui.widget

import android.widget.RadioGroup
import at.galvevio.android.meina1.R

class CallForwardingRadioGroupListener(
    private val fragment: CallForwardingElementFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
        val fragment = fragment
        when (checkId) {
            R.id.location_radio -> {
                fragment.hideContactPicker()
                fragment.firstRadio.isPressed
            }

            R.id.number_radio -> {
                // The flag passed to showContactPicker is true only when the second radio reports
                // itself pressed at the moment the selection changes.
                if (fragment.secondRadio.isPressed) {
                    fragment.showContactPicker(true)
                } else {
                    fragment.showContactPicker(false)
                }
            }

            else -> {
            }
        }
    }
}
