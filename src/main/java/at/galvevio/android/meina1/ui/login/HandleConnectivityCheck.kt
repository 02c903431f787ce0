/*
 * Shows or hides the fragment's login error banner depending on whether the connectivity checker
 * reports a connection.
 */
package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.ViewUtils

/**
 * Reads binding with !!, so it must run only while the fragment's view exists, between
 * onCreateView and onDestroyView.
 */
internal suspend fun handleConnectivityCheck(fragment: LoginCredentialsFragment) {
    val connected = fragment.connectivityChecker.isConnected()

    if (connected) { ViewUtils.hide(fragment.binding!!.loginCredentialsError) }
    else {
        // Clears any title an earlier error left, so the banner shows only the offline warning
        // text.
        fragment.binding!!.loginCredentialsError.setTitle(null)
        fragment.binding!!.loginCredentialsError.setText(fragment.getString(2131887165))
        fragment.binding!!.loginCredentialsError.setIcon(ViewUtils.getDrawable(fragment, 2131231067))
        fragment.binding!!.loginCredentialsError.applyStyle(NotificationType.WARNING)
        ViewUtils.show(fragment.binding!!.loginCredentialsError)
    }
}
