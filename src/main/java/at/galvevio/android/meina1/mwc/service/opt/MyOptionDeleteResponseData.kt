/*
 * Binds the generic response base class to MyOptionDeleteData as its payload type.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class MyOptionDeleteResponseData: AbstractResponseData<MyOptionDeleteData>()
