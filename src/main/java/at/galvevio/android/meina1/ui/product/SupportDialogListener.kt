package at.galvevio.android.meina1.ui.product

import android.content.DialogInterface

/**
 * Positive button of the missing-TSID dialog: opens help and support, labelled with the button
 * text.
 */
class SupportDialogListener(
    private val fragment: ProductFixedFragment,
    private val label: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.toolbarUtility.openHelpAndSupport(fragment.requireActivity(), fragment.getScreenIdentifier(), label)
    }
}
