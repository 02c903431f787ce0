/*
 * On click, tracks the smart TV row's title and then opens the URL held under its remote config
 * key.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class SmartTvClickListener(private val presenter: OttOptionPresenter): View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackClick(presenter.binding!!.canalPlusSmartTv.title)
        presenter.openUrl(presenter.meinA1RemoteConfig.getString("canal_plus_streaming_smart_tv_url"))
    }
}
