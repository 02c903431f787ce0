/*
 * When invoked, opens DirectDebitFailedOverlayActivity through the fragment's app controller with
 * an enter-from-bottom transition, passing the chosen invoice along in the Intent.
 */
package at.galvevio.android.meina1.ui.invoice

import android.content.Intent
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel

class DirectDebitFailedLauncher(
    val fragment: MyInvoicesDetailsFragment,
    val invoice: MyInvoiceModel
) : () -> Unit {
    override fun invoke() {
        fragment.appController.startActivityForResultWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, DirectDebitFailedOverlayActivity::class.java).apply {
                // putExtra accepts this model only if it is Parcelable or Serializable, and the
                // invoice is stored under the key "MY_INVOICE_MODEL_ARG".
                putExtra("MY_INVOICE_MODEL_ARG", invoice)
            },
            7680,
            Transition.ENTER_FROM_BOTTOM
        )
    }
}
