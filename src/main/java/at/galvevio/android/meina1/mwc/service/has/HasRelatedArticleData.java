/*
 * Collects related articles in a list that starts empty and grows through addArticle.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class HasRelatedArticleData extends ServiceData
{
	private List<HasArticleData> articles = new ArrayList<HasArticleData>();

	/**
	 * Appends to whatever list setArticles last stored, so a null or fixed-size list stored there
	 * makes this throw.
	 */
	public void addArticle(final HasArticleData article)
	{
		this.articles.add(article);
	}

	public List<HasArticleData> getArticles()
	{
		return this.articles;
	}

	public void setArticles(final List<HasArticleData> articles)
	{
		this.articles = articles;
	}
}
