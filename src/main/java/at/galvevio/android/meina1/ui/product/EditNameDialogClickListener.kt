/*
 * A dialog confirm handler that passes the name input binding to the product fragment's edit-name
 * confirmation, in a coroutine bound to the fragment's view lifecycle.
 */
package at.galvevio.android.meina1.ui.product

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TextInputBinding
import kotlinx.coroutines.launch

class EditNameDialogClickListener(
  val fragment: ProductFragment,
  val binding: TextInputBinding
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.editNameDialogConfirm(binding)
    }
  }
}
