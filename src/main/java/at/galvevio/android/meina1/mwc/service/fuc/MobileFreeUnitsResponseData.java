/*
 * Response wrapper typed to carry a MobileFreeUnitsDoc, adding no members itself.
 */
package at.galvevio.android.meina1.mwc.service.fuc;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MobileFreeUnitsResponseData extends AbstractResponseData<MobileFreeUnitsDoc> {
}
