package at.galvevio.android.meina1.mwc.service.cci;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response for the CCI tariff and option summary
 */
public class CciTariffAndOptionSummaryResponseData extends AbstractResponseData<CciTariffAndOptionSummaryData> {
}
