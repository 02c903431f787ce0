/*
 * Wraps a list of breadcrumb entries that Jackson writes under the key breadcrumbs, taken from the
 * field because the getter is ignored.
 */
package at.galvevio.android.meina1.mwc.service.has;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TopicBreadcrumbsCollectionOut
{
	public static final String JSON_BREADCRUMBS = "breadcrumbs";

	@JsonProperty(JSON_BREADCRUMBS)
	private List<TopicBreadcrumbsEntryOut> breadcrumbs;

	@JsonIgnore
	public List<TopicBreadcrumbsEntryOut> getBreadcrumbs()
	{
		return this.breadcrumbs;
	}

	/**
	 * Replaces the whole list with the argument as given, despite the singular name.
	 */
	public void setBreadcrumb(final List<TopicBreadcrumbsEntryOut> breadcrumb)
	{
		this.breadcrumbs = breadcrumb;
	}
}
