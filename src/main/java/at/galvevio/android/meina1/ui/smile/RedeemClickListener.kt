/*
 * Hands the action button's current caption to the view model's redeem handler on each click.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class RedeemClickListener(
    private val fragment: SmileVoucherRedeemedFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val model = fragment.viewModel
        model.onRedeemClick(fragment.binding.actionButton.text.toString())
    }
}
