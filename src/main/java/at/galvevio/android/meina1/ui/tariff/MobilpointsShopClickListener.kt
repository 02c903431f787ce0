/*
 * Opens the device shop web view from the Mobilpoints row through the fragment's openWebview,
 * passing the stored value and a URL from remote config.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

internal class MobilpointsShopClickListener(
    private val fragment: ChangeTariffDetailsFragment,
    value: String
) : View.OnClickListener {

    private val value: String = value

    override fun onClick(v: View?) {
        fragment.apply {
            // binding!! throws once the fragment's view is destroyed, so clicks must arrive while
            // the view exists.
            binding!!.also { r ->
                val mobilpoints = r.mobilpointsRow
                mobilpoints.valueText.text.toString()
                analytics
                meinA1RemoteConfig
                openWebview(
                    value,
                    MeinA1RemoteConfig.getString("mobilpoints_device_shop_url")
                )
            }
        }
    }
}
