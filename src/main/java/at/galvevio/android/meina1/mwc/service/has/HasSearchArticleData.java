/*
 * Collects search result articles, each carrying a highlighted name and summary, in a list that
 * starts empty.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class HasSearchArticleData extends ServiceData
{
	private List<HasSearchResultArticleData> articles = new ArrayList<HasSearchResultArticleData>();

	/**
	 * Adds to the list currently held, which is the caller's own list if setArticles ran, and
	 * throws if that list is null.
	 */
	public void addArticle(final HasSearchResultArticleData article)
	{
		this.articles.add(article);
	}

	public List<HasSearchResultArticleData> getArticles()
	{
		return this.articles;
	}

	public void setArticles(final List<HasSearchResultArticleData> articles)
	{
		this.articles = articles;
	}
}
