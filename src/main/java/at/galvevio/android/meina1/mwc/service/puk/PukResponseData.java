/*
 * Response wrapper whose payload type is the card data.
 */
package at.galvevio.android.meina1.mwc.service.puk;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class PukResponseData extends AbstractResponseData<PukData> {

}
