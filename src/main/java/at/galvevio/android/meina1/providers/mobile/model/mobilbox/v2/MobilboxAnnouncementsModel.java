/*
 * Single-select list of mobilbox announcements whose item ids are Long values.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class MobilboxAnnouncementsModel extends SingleSelectListModel<Long> {
}
