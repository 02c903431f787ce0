package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.ui.ott.OttOptionPresenter
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import com.calbedex.android_sdk.ui.view.WebViewActivity

/**
 * OnClickListener which reacts depending on [actionKey]:
 * with [INDEX] the [target] is a [CanalPlusProductScreen] that opens the OTT screen,
 * with any other key the [target] is a [WebViewActivity] that gets finished.
 */
class ProductActionClickListener(private val target: Any, private val actionKey: Int) :
    View.OnClickListener {

    companion object {
        // Action key handled by the Canal+ product screen:
        private const val INDEX = 0
    }

    /**
     * Key and target type must match: key 0 with anything but a CanalPlusProductScreen, or another
     * key with anything but a WebViewActivity, fails the cast with ClassCastException.
     */
    override fun onClick(view: View) {
        when (actionKey) {
            INDEX -> {
                val screen = target as CanalPlusProductScreen
                screen.contentManager.showFragment(OttOptionPresenter(), true)
                // A view that is not a ListItemView is passed on as null instead of throwing.
                screen.onItemClicked(view as? ListItemView)
            }
            else -> (target as WebViewActivity).finish()
        }
    }
}
