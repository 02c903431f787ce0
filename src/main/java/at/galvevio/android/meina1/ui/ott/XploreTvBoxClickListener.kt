/*
 * On click, tracks the Xplore TV box row's title and opens the URL found under its remote config
 * key.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class XploreTvBoxClickListener(private val presenter: OttOptionPresenter): View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackClick(presenter.binding!!.canalPlusXploreTvBox.title)
        presenter.openUrl(presenter.meinA1RemoteConfig.getString("canal_plus_streaming_xplore_tv_box_url"))
    }
}
