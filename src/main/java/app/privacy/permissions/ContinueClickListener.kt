package app.privacy.permissions

import android.Manifest
import android.view.View

/**
 * Continues to the system's background location request; the result comes back to the fragment
 * with its request code.
 */
class ContinueClickListener(private val fragment: BackgroundLocationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            BackgroundLocationFragment.REQUEST_CODE
        )
    }
}
