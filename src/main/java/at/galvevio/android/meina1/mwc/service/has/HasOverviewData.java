/*
 * Carries an overview as a list of links and a list of sections, where each section is its own
 * list of topics.
 */
package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class HasOverviewData extends ServiceData
{
	/**
	 * Both lists start empty, so the getters return null only after a setter has been passed null.
	 */
	private List<HasLinkData> links = new ArrayList<HasLinkData>();

	private List<List<HasTopicData>> sections = new ArrayList<List<HasTopicData>>();

	public List<HasLinkData> getLinks()
	{
		return this.links;
	}

	public List<List<HasTopicData>> getSections()
	{
		return this.sections;
	}

	public void setLinks(final List<HasLinkData> links)
	{
		this.links = links;
	}

	public void setSections(final List<List<HasTopicData>> sections)
	{
		this.sections = sections;
	}
}
