/*
 * Jackson binding object for four ServiceResponse parts under CTR-ASSOC-DTL, FXDPROD-MYP,
 * FXDPROD-USO and FXDPROD-UST. They are held in public non-final fields with no accessors.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailResponseData;
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAvailableUpsellingOptionData;
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAvailableUpsellingTariffData;
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.JvmField;

public final class FixedProductsData {
    /**
     * With no getters or setters, Jackson and callers read and write these fields directly; a key
     * missing from the JSON leaves its field null.
     */
    @JsonProperty("CTR-ASSOC-DTL")
    @JvmField
    public ServiceResponse<ContractAssocDetailResponseData> assocDetails;
    @JsonProperty("FXDPROD-MYP")
    @JvmField
    public ServiceResponse<FixedProductMyProductResponseData> myProducts;
    @JsonProperty("FXDPROD-USO")
    @JvmField
    public ServiceResponse<FixedProductAvailableUpsellingOptionData> availableUpsellingOption;
    @JsonProperty("FXDPROD-UST")
    @JvmField
    public ServiceResponse<FixedProductAvailableUpsellingTariffData> availableUpsellingTariff;
}
