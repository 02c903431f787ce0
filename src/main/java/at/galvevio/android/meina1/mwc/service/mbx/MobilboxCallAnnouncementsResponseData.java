package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response for {@link MobilboxService#announcementList()}.
 *
 */
public class MobilboxCallAnnouncementsResponseData extends AbstractResponseData<MobilboxCallAnnouncementsData> {
}
