/*
 * Binds AbstractResponseData to the SettingData payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class SettingResponseData extends AbstractResponseData<SettingData> {
}
