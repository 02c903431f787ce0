package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response object for a {@link at.galvevio.android.meina1.mwc.service.mbx.MobilboxService#greetingList()}.
 *
 */
public class MobilboxGreetingsResponseData extends AbstractResponseData<MobilboxGreetingsData> {
}
