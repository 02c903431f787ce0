/*
 * A single-select list model with Integer option values; it adds no state or behaviour.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class MbxCallForwardingModel extends SingleSelectListModel<Integer> {
}
