/*
 * Handles the outline button tap by tracking its current label, then opening the stored URL
 * through appController.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class CanalPlusPasswordClickListener(
    val presenter: OttOptionPresenter,
    val url: String,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(presenter) {
            trackClick(binding!!.canalPlusButtonOutline.text.toString())
            appController.openUrl(url)
        }
    }
}
