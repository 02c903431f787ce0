/*
 * A single-select list model with Long option values; it adds nothing to its base.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class MbxAnnouncementsModel extends SingleSelectListModel<Long> {
}
