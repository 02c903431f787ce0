/*
 * Binds the generic response type to the MyTariffSummaryData payload, with no members of its own.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MyTariffSummaryResponseData extends AbstractResponseData<MyTariffSummaryData> {
	// empty
}
