/*
 * Response wrapper whose payload type is the detailed points data.
 */
package at.galvevio.android.meina1.mwc.service.mpt;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MobilpointsDetailResponseData extends AbstractResponseData<MobilpointsDetailData> {

}
