/*
 * Collects the permissions requested when the button on NetPerformPermissionsFragment is tapped:
 * every NetPerform permission still missing, plus notification permission on API 33 and above. It
 * requests them through the fragment so the result reaches its handler, and when nothing is
 * collected it finishes the step directly.
 */
package app.privacy.permissions

import android.Manifest
import android.os.Build
import android.view.View

class PermissionRequestClickListener(private val fragment: NetPerformPermissionsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val permissionsToRequest = mutableListOf<String>()
        // Requesting NetPerform Permissions
        if (fragment.requestNetPerformPermissions) {
            permissionsToRequest.addAll(fragment.netPerformManager.value.requiredPermissionsNotGranted)
        }
        // Requesting OneSignal Permission
        if (fragment.requestOneSignalPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Request the collected permissions, or finish the step if there are none
        if (permissionsToRequest.isNotEmpty()) {
            // Uses the fragment's requestPermissions, so the result arrives in
            // NetPerformPermissionsFragment.onRequestPermissionsResult with code 3.
            fragment.requestPermissions(permissionsToRequest.toTypedArray(), NetPerformPermissionsFragment.REQUEST_CODE)
        } else {
            fragment.completePermissionStep(shouldRequestBackgroundLocation = false)
        }
    }
}
