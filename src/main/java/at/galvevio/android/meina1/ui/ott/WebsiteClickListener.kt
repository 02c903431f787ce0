/*
 * On click, tracks the website row's title, then opens the remote config URL through the
 * presenter's appController.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class WebsiteClickListener(private val presenter: OttOptionPresenter): View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackClick(presenter.binding!!.canalPlusWebsite.title)
        presenter.appController.openUrl(presenter.meinA1RemoteConfig.getString("canal_plus_streaming_website_url"))
    }
}
