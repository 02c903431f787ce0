package at.galvevio.android.meina1.mwc.service.link;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response object for a {@link at.galvevio.android.meina1.mwc.service.link.LinkService#getLinkInfo()}.
 *
 */
public class LinkResponseData extends AbstractResponseData<LinkData> {
}
