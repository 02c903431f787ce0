package at.galvevio.android.meina1.ui.options

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.mwc.service.opt.AddDeleteGenericOptionContentData
import kotlinx.coroutines.launch

/**
 * Any dialog button triggers this because which is never checked. addDeleteOption is suspending, so it
 * runs in the fragment's view lifecycle scope.
 */
internal class AddDeleteOptionClickListener(
    private val fragment: AddDeleteGenericOptionFragment,
    private val optionName: String,
    private val optionContent: AddDeleteGenericOptionContentData,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            dialog?.dismiss()
            fragment.addDeleteOption(optionName, optionContent)
        }
    }
}
