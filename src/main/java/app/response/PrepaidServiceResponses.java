/*
 * Jackson target for the prepaid set of service entries: each public field receives the
 * ServiceResponse stored under its JSON key, and a key not present leaves its field null.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.GetMyPrepaidOptionsResponseData;
import at.galvevio.android.meina1.mwc.service.bfree.MyTariffSummaryResponseData;
import at.galvevio.android.meina1.mwc.service.call.WaitingResponseData;
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailResponseData;
import at.galvevio.android.meina1.mwc.service.fuc.MobileFreeUnitsResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.JvmField;

public final class PrepaidServiceResponses {

    /**
     * The field is public and annotated, so Jackson reads and writes it directly with no accessor.
     */
    @JsonProperty("CTR-ASSOC-DTL")
    @JvmField
    public ServiceResponse<ContractAssocDetailResponseData> assocDetails;

    @JsonProperty("FUC-GET-MOBILE")
    @JvmField
    public ServiceResponse<MobileFreeUnitsResponseData> mobileFreeUnits;

    @JsonProperty("CALLHLR-WAIT")
    @JvmField
    public ServiceResponse<WaitingResponseData> callWaitDetails;

    /**
     * The two BFREE keys appear only here; the other three reuse keys and payload types that
     * MwcServiceResponses also reads.
     */
    @JsonProperty("BFREETRF-MYT-SUM")
    @JvmField
    public ServiceResponse<MyTariffSummaryResponseData> bfreetrfMytSum;

    @JsonProperty("BFREEOPT-MYO")
    @JvmField
    public ServiceResponse<GetMyPrepaidOptionsResponseData> prepidActiveOptions;
}
