/*
 * When the positive button of the delete prompt is pressed, this launches the fragment's removal
 * coroutine in its view lifecycle scope, whatever dialog or button index is passed.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteConfirmClickListener(private val fragment: AddOrEditMultiringDeviceFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.performSecondaryActionCoroutine()
        }
    }
}
