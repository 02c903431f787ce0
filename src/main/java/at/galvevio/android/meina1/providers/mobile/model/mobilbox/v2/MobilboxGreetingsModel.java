/*
 * Single-select list of mobilbox greetings whose item ids are String values.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel;

public class MobilboxGreetingsModel extends SingleSelectListModel<String> {
}
