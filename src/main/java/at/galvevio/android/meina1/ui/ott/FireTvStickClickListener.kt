/*
 * On click, tracks the Fire TV Stick row's title and opens the URL stored under its remote config
 * key.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class FireTvStickClickListener(private val presenter: OttOptionPresenter): View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackClick(presenter.binding!!.canalPlusFireTvStick.title)
        presenter.openUrl(presenter.meinA1RemoteConfig.getString("canal_plus_streaming_amazon_fire_tv_stick_url"))
    }
}
