/*
 * Response type whose AbstractResponseData payload is MyOptionDetailContainerData.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class MyOptionDetailResponseData : AbstractResponseData<MyOptionDetailContainerData>()
