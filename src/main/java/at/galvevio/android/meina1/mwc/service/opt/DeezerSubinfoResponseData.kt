/*
 * Sets the type parameter of AbstractResponseData to DeezerSubinfoData and adds no members of its
 * own.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class DeezerSubinfoResponseData : AbstractResponseData<DeezerSubinfoData>()
