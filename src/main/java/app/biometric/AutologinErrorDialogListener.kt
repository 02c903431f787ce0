package app.biometric

import android.view.View
import at.galvevio.android.meina1.ui.core.BaseFragment

// mode 0 handles the second button of the biometric fragment: the overlay closes without storing anything
class AutologinErrorDialogListener(val targetFragment: BaseFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        targetFragment.activity?.finish()
    }
}
