/*
 * Jackson binding object for a single ServiceResponse under the JSON key CCI-SUM, with a getter
 * and setter; the field stays null when the key is absent.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.cci.CciSummaryResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MobileDashboardData  {

    @JsonProperty("CCI-SUM")
    private ServiceResponse<CciSummaryResponseData> cciSum;

    public ServiceResponse<CciSummaryResponseData> getCciSum() {
        return cciSum;
    }

    public void setCciSum(ServiceResponse<CciSummaryResponseData> cciSum) {
        this.cciSum = cciSum;
    }
}
