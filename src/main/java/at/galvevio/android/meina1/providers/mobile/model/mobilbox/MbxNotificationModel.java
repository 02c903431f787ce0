/*
 * A toggle model subtype that adds no state or behaviour of its own.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox;

import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

public class MbxNotificationModel extends ToggleModel {
}
