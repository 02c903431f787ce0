/*
 * Binds AbstractResponseData's type parameter to MobilboxSettingsData and adds no members of its
 * own.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MobilboxSettingsResponseData extends AbstractResponseData<MobilboxSettingsData> {
}
