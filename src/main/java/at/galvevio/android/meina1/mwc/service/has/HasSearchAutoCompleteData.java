/*
 * Autocomplete answer holding two lists side by side, matching articles as
 * SearchAutocompleteArticleOut entries and plain suggestion strings; each JsonProperty binds its
 * list to the JSON key of the same name.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles the search service suggests for a partly typed search term.
 */
public class HasSearchAutoCompleteData extends ServiceData
{
	/**
	 * Both lists start empty, so a response lacking either key leaves an empty list instead of
	 * null.
	 */
	@JsonProperty("articles")
	private List<SearchAutocompleteArticleOut> articles = new ArrayList<SearchAutocompleteArticleOut>();

	@JsonProperty("suggestions")
	private List<String> suggestions = new ArrayList<String>();

	public List<String> getSuggestions()
	{
		return this.suggestions;
	}

	public void setSuggestions(final List<String> suggestions)
	{
		this.suggestions = suggestions;
	}

	public List<SearchAutocompleteArticleOut> getArticles()
	{
		return this.articles;
	}

	public void setArticles(final List<SearchAutocompleteArticleOut> articles)
	{
		this.articles = articles;
	}
}
