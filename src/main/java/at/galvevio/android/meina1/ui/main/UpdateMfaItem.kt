/*
 * Refreshes one list row from the MFA settings while a full-screen overlay is shown, storing the
 * SMS-TAN registration on the fragment before setting the row's checked state and subtitle.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods
import at.galvevio.android.meina1.ui.widget.list.ListItem
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show
import logging.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MoreFragment.updateMfaItem(item: ListItem) {
    try {
        getFullScreenOverlay()?.show()
        // Any other registration type casts to null, and "== true" below turns that into an
        // unchecked row with no subtitle.
        smsTanRequired = (mfaService.getMFASettings() as? MFARegistration.SMSTANRequired)
        item.isChecked = smsTanRequired?.protectedMethods?.contains(ProtectedLoginMethods.CREDENTIAL_LOGIN) == true
        item.subtitle = if (item.isChecked) getString(R.string.app_security_mfa_desc, smsTanRequired?.msisdn) else null
        adapter.notifyItemChanged(items.indexOf(item))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general catch below doesn't swallow it.
        throw e
    } catch (e: Exception) {
        // a failed lookup leaves the item as it was
        ErrorLogger.log(e)
    } finally {
        // The overlay is hidden whether the lookup succeeds, fails or is cancelled.
        getFullScreenOverlay()?.hide()
    }
}
