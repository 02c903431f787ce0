package at.galvevio.android.meina1.ui.product

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PrivateSwitchListener(val fragment: ProductPostpaidFragment) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // do not send any server call on switch default animation
    if (!buttonView.isShown) {
      return
    }

    // execute update only if a user really changed the switch value
    if (fragment.mobileProduct == null || fragment.mobileProduct?.pmiEnabled != isChecked) {
      // Unlike call waiting, tracking only happens when the value really changed. A null product
      // counts as a change.
      fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.updatePrivateSwitch(isChecked, buttonView)
      }
      fragment.trackOptionToggle("private switching", isChecked)
    }
  }
}
