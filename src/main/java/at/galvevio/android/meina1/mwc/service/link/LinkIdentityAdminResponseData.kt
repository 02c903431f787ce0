/*
 * Response wrapper whose payload type is LinkIdentityAdminData.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class LinkIdentityAdminResponseData : AbstractResponseData<LinkIdentityAdminData>()
