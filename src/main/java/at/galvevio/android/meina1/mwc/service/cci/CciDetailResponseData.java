package at.galvevio.android.meina1.mwc.service.cci;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Answer type for the CCI breakdown
 */
public class CciDetailResponseData extends AbstractResponseData<CciDetailData> {
}
