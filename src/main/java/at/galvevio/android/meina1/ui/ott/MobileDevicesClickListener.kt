/*
 * On click, tracks the mobile devices row's title and opens the URL read from its remote config
 * key.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class MobileDevicesClickListener(private val presenter: OttOptionPresenter): View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackClick(presenter.binding!!.canalPlusMobileDevices.title)
        presenter.openUrl(presenter.meinA1RemoteConfig.getString("canal_plus_streaming_mobile_devices_url"))
    }
}
