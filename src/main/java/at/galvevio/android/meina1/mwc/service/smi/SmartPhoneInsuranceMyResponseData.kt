/*
 * Typed response envelope whose payload is the SmartPhoneInsuranceMyData list wrapper.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class SmartPhoneInsuranceMyResponseData : AbstractResponseData<SmartPhoneInsuranceMyData>()
