/*
 * Wraps an optional OTT link URL as a ServiceModel; url may be null.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class OttExternalLinkModel(val url : String?) : ServiceModel()
