/*
 * Permission callback that passes each PermissionResult straight to the fragment's
 * handlePermissionResult and holds no state of its own.
 */
package at.galvevio.android.meina1.ui.main

import permissions.PermissionResult

internal class DashboardFragmentOnRequestPermissionsResultShouldOpenSpeedTest1(
    private val fragment: DashboardFragment,
) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        fragment.handlePermissionResult(result)
    }
}
