package app.privacy.permissions

import android.view.View

/**
 * The second button of the permission overlay: goes on without asking for the permissions.
 */
class NotificationClickListener(private val fragment: NetPerformPermissionsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.completePermissionStep(shouldRequestBackgroundLocation = false)
    }
}
