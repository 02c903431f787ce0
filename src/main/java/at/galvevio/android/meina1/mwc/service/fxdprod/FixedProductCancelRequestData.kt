package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat

import org.joda.time.DateTime

/**
 * @property offeringId Identifier of an existing fixed offering
 * @property optionOfferingId Identifier of the upselling option
 **/
data class FixedProductCancelRequestData(
        val offeringId: String = "",
        val optionOfferingId: String?,
        @param:JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        val cancelDate: DateTime?
) : ServiceData()
