/*
 * On a tap, ProductFixedFragment shows an info dialog built from the two
 * p_prepaid_pay_monthly_provisioning strings. It then passes the tapped view to onItemClicked, or
 * null if the view is not a ListItemView.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class ProductTipClickListener(private val fragment: ProductFixedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            val dialogTitle = getString(R.string.p_prepaid_pay_monthly_provisioning_title)
            val dialogMessage = getString(R.string.p_prepaid_pay_monthly_provisioning)

            showInfoDialog(dialogTitle, dialogMessage)
            onItemClicked(v as? ListItemView)
        }
    }
}
