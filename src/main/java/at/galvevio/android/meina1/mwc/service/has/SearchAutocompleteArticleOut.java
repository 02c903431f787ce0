/*
 * Shapes one autocomplete hit for JSON as an article id, a name and a list of topic breadcrumb
 * collections. The JSON names sit in public constants, so the property annotations and the
 * ordering annotation share one spelling.
 */
package at.galvevio.android.meina1.mwc.service.has;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Only the id and the name are ordered, and Jackson writes the unlisted topicBreadcrumbs after
 * them.
 */
@JsonPropertyOrder({ SearchAutocompleteArticleOut.JSON_ARTICLE_ID, SearchAutocompleteArticleOut.JSON_NAME })
public class SearchAutocompleteArticleOut
{
	public static final String JSON_ARTICLE_ID = "articleId";

	public static final String JSON_NAME = "name";

	public static final String JSON_TOPIC_BREADCRUMBS = "topicBreadcrumbs";

	@JsonProperty(JSON_ARTICLE_ID)
	private String articleId;

	@JsonProperty(JSON_NAME)
	private String name;

	@JsonProperty(JSON_TOPIC_BREADCRUMBS)
	private List<TopicBreadcrumbsCollectionOut> topicBreadcrumbs;

	// Because the field carries an explicit @JsonProperty, this ignore drops only the getter, and
	// Jackson reads the field itself when writing JSON.
	@JsonIgnore
	public String getArticleId()
	{
		return this.articleId;
	}

	@JsonIgnore
	public String getName()
	{
		return this.name;
	}

	@JsonIgnore
	public List<TopicBreadcrumbsCollectionOut> getTopicBreadcrumbs()
	{
		return this.topicBreadcrumbs;
	}

	public void setArticleId(final String articleId)
	{
		this.articleId = articleId;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setTopicBreadcrumbs(final List<TopicBreadcrumbsCollectionOut> topicBreadcrumbs)
	{
		this.topicBreadcrumbs = topicBreadcrumbs;
	}
}
