/*
 * Response wrapper whose payload type is fixed to CciSummaryData.
 */
package at.galvevio.android.meina1.mwc.service.cci;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class CciSummaryResponseData extends AbstractResponseData<CciSummaryData> {
}
