/*
 * Binds AbstractResponseData's type argument to HasTopicDetailsData and declares nothing further.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class HasTopicDetailsResponseData extends AbstractResponseData<HasTopicDetailsData>
{
}
