package at.galvevio.android.meina1.mwc.service.has;

import java.net.URL;

/**
 * Article data extended with the URL of its content.
 */
public class HasArticleDetailsData extends HasArticleData
{
	private URL contentUrl;

	public URL getContentUrl()
	{
		return this.contentUrl;
	}

	public void setContentUrl(final URL contentUrl)
	{
		this.contentUrl = contentUrl;
	}
}
