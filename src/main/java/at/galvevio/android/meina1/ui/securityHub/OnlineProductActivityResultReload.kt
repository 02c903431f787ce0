/*
 * Calling an instance suspends while the wrapped online product fragment reloads its data.
 */
package at.galvevio.android.meina1.ui.securityHub

internal class OnlineProductActivityResultReload(
    private val fragment: SecurityHubOnlineProductFragment
) {
    suspend operator fun invoke() {
        fragment.loadData()
    }
}
