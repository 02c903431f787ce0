package at.galvevio.android.meina1.ui.credit

import app.ui.binding.TextInputBinding

import at.galvevio.android.meina1.util.ViewUtils

/**
 * Handles a click on the redeem button of the voucher dialog.
 * @param dialogBinding Binding of the dialog that holds the voucher code input.
 * @param fragment      Fragment that redeems the voucher code.
 */
internal class RedeemDialogAction(
    private val dialogBinding: TextInputBinding,
    private val fragment: CreditFragment,
) {
    suspend fun invoke() {
        val nameView = dialogBinding.inputText
        // Surrounding whitespace is trimmed before validation, so a padded paste still passes.
        val voucherCode = nameView.text.toString().trim()
        // Only submit voucher codes that pass validation
        if (ViewUtils.isValidVoucherCode(voucherCode)) {
            // Invalid codes are dropped silently with no feedback from this method.
            fragment.submitVoucherCode(voucherCode)
        }

        // Tracked for every click, valid or not, and only after submitVoucherCode has finished,
        // since that call suspends.
        fragment.analytics.trackClick("CREDIT_VOUCHER_DIALOG__CLICK__REDEEM", null, null, null)
    }
}
