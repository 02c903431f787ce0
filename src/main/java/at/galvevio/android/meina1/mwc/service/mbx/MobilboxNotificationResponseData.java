package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response object for {@link at.galvevio.android.meina1.mwc.service.mbx.MobilboxService#notification()}
 *
 */
public class MobilboxNotificationResponseData extends AbstractResponseData<MobilboxNotificationData> {
}
