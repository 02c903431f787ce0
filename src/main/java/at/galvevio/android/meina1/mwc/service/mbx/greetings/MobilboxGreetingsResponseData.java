/*
 * Binds AbstractResponseData's type parameter to MobilboxGreetingsData and adds no members of its
 * own.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MobilboxGreetingsResponseData extends AbstractResponseData<MobilboxGreetingsData> {
}
