/*
 * Binds AbstractResponseData's type argument to HasSearchArticleData and declares nothing further.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class HasSearchArticleResponseData extends AbstractResponseData<HasSearchArticleData>
{
}
