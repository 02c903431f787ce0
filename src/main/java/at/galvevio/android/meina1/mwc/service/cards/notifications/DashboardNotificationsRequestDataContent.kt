/*
 * Client state sent with a notifications request. The two biometrics fields are required strings.
 * First login and the four consent flags are nullable Booleans, so null is distinct from false.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardNotificationsRequestDataContent(
        val biometrics: String,
        val firstLogin: Boolean?,
        val biometricsType: String,
        val consentAppImprovement: Boolean?,
        val consentPushNotification: Boolean?,
        val consentNetperformAnonymous: Boolean?,
        val consentNetperformPersonalised: Boolean?
) : ServiceData()
