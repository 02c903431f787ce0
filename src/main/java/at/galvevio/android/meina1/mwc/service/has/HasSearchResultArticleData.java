/*
 * Extends HasArticleData with two strings for a search result, a highlighted name and a
 * highlighted summary, each stored and returned unchanged.
 */
package at.galvevio.android.meina1.mwc.service.has;

public class HasSearchResultArticleData extends HasArticleData
{
	private String highlightedName;

	private String highlightedSummary;

	public String getHighlightedName()
	{
		return this.highlightedName;
	}

	public String getHighlightedSummary()
	{
		return this.highlightedSummary;
	}

	public void setHighlightedName(final String highlightedName)
	{
		this.highlightedName = highlightedName;
	}

	public void setHighlightedSummary(final String highlightedSummary)
	{
		this.highlightedSummary = highlightedSummary;
	}
}
