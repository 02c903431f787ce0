package at.galvevio.android.meina1.mwc.service.link;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO that contains the data for a LinkRequest.
 * Currently not implemented.
 *
 */
public class LinkRequestData extends ServiceData {
}
