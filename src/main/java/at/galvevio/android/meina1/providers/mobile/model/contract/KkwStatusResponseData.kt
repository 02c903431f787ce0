/*
 * Binds AbstractResponseData to KkwStatusData, adding no members of its own.
 */
package at.galvevio.android.meina1.providers.mobile.model.contract

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class KkwStatusResponseData : AbstractResponseData<KkwStatusData>()
