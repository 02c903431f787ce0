/*
 * Extends HasArticleData with a content URL and an ivrTopic string, each held in a plain field
 * with a getter and a setter.
 */
package at.galvevio.android.meina1.mwc.service.has;

import java.net.URL;

public class HasArticleDetailsData extends HasArticleData
{
	private URL contentUrl;

	private String ivrTopic;

	public String getIvrTopic()
	{
		return this.ivrTopic;
	}

	public void setIvrTopic(final String ivrTopic)
	{
		this.ivrTopic = ivrTopic;
	}

	public URL getContentUrl()
	{
		return this.contentUrl;
	}

	public void setContentUrl(final URL contentUrl)
	{
		this.contentUrl = contentUrl;
	}
}
