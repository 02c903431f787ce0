/*
 * Handles a Canal+ button tap by tracking the button's label, then launching the stored package
 * through the presenter's controller.
 */
package at.galvevio.android.meina1.ui.ott

import android.view.View

class CanalPlusActivateClickListener(
    val presenter: OttOptionPresenter,
    val packageName: String,
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(presenter) {
            trackClick(binding!!.canalPlusButton.text.toString())
            controller.value.launchApp(packageName, null)
        }
    }
}
