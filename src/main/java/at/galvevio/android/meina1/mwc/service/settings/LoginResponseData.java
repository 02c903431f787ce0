/*
 * Binds AbstractResponseData to the LoginData payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class LoginResponseData extends AbstractResponseData<LoginData> {
}
