package app.biometric

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemView

// mode 0 handles the send button of the biometric fragment, any other mode a product list item click
class ClickActionListener(val targetFragment: BaseFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 requires targetFragment to be a BiometricFragment; any other fragment
                // throws ClassCastException here.
                (targetFragment as BiometricFragment).startBiometricSetup()
            }
            else -> {
                // Any other mode requires a ProductXploreTvFragment. The click is tracked before
                // it is forwarded.
                val provider = (targetFragment as ProductXploreTvFragment).featuresProvider.value
                provider.trackAction(
                    targetFragment.getString(R.string.tracking_product_click_option),
                    targetFragment.getString(R.string.ga_product_xplore_feature_click)
                )
                // A view that is not a ListItemView is passed on as null.
                targetFragment.onItemClicked(v as? ListItemView)
            }
        }
    }

}
