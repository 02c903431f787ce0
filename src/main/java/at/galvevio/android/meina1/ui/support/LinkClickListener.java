/*
 * Click listener that opens a support link from SupportTopicFragment2, passing the link's web URL,
 * its app URL and the page name to the fragment's openUrlOrFallback together with the fragment's
 * current activity.
 */
package at.galvevio.android.meina1.ui.support;

import android.view.View;

import at.galvevio.android.meina1.providers.common.model.support.Link;

public final class LinkClickListener implements View.OnClickListener {
    public final Link link;

    public final SupportTopicFragment2 fragment;

    public final String pageName;

    public LinkClickListener(Link link, SupportTopicFragment2 fragment, String pageName) {
        this.link = link;
        this.fragment = fragment;
        this.pageName = pageName;
    }

    @Override
    public final void onClick(View view) {
        // The activity is read at click time, not at construction, so the listener always passes
        // whatever activity the fragment is attached to when tapped.
        fragment.openUrlOrFallback(fragment.getActivity(), link.getUrl(), link.getAppurl(), pageName);
    }
}
