/*
 * Click listener that opens a support link by handing the link's web URL, its app URL and the
 * stored page name to SupportTopicFragment2.openUrlOrFallback, using the fragment's activity at
 * click time.
 */
package at.galvevio.android.meina1.ui.support;

import android.view.View;

import at.galvevio.android.meina1.providers.common.model.support.Link;

public final class LinkWebClickListener implements View.OnClickListener {
    public final Link link;

    public final SupportTopicFragment2 fragment;

    public final String pageName;

    public LinkWebClickListener(Link link, SupportTopicFragment2 fragment, String pageName) {
        this.link = link;
        this.fragment = fragment;
        this.pageName = pageName;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUrlOrFallback(fragment.getActivity(), link.getUrl(), link.getAppurl(), pageName);
    }
}
