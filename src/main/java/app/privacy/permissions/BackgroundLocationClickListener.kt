package app.privacy.permissions

import android.view.View

/**
 * The text link under the button: goes on without background location, so the host opens the
 * main page or closes.
 */
class BackgroundLocationClickListener(private val fragment: BackgroundLocationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as? PermissionsHost)?.startMainOrClose()
    }
}
