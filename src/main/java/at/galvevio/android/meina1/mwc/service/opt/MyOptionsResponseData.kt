/*
 * Response type whose AbstractResponseData payload is MyOptionsData.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class MyOptionsResponseData : AbstractResponseData<MyOptionsData>()
