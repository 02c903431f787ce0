/*
 * Specializes AbstractResponseData with AddDeleteGenericOptionContentData as its type argument,
 * adding no members.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class AddDeleteGenericOptionContentResponseData : AbstractResponseData<AddDeleteGenericOptionContentData>()
