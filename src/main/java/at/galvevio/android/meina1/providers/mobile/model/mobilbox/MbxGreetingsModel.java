/*
 * A single-select list model over Long values; it declares no state or behaviour of its own.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class MbxGreetingsModel extends SingleSelectListModel<Long> {

}
