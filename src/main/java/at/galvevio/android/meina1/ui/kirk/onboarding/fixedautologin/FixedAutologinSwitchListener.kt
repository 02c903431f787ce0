/*
 * Shows the fixed autologin container while the switch is on and removes it from layout with GONE
 * when it is off. It throws if the fragment's binding has been cleared.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import android.view.View
import android.widget.CompoundButton

internal class FixedAutologinSwitchListener(private val fragment: FixedAutologinFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val binding = fragment.binding!!
        binding.kirkFixedAutologinContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
