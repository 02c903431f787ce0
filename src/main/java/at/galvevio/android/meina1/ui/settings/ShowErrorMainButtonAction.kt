/*
 * Hides the error screen and then repeats a lock request on the fragment: activation when activate
 * is true, else deactivation with the kept password.
 */
package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.util.gone

internal class ShowErrorMainButtonAction(
    private val fragment: VasFragment,
    private val activate: Boolean,
    private val password: String?,
) {
    suspend fun run() {
        fragment.binding!!.errorScreen.gone()
        if (activate) {
            fragment.activateLockImpl()
        } else {
            fragment.deactivateLockImpl(password)
        }
    }
}
