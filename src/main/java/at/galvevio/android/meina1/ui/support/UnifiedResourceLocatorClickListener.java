/*
 * Click listener for a UnifiedResourceLocator that forwards its web URL and app URL, plus the
 * stored page name, to SupportTopicFragment2.openUrlOrFallback using the fragment's activity at
 * click time.
 */
package at.galvevio.android.meina1.ui.support;

import android.view.View;

import at.galvevio.android.meina1.providers.common.model.support.UnifiedResourceLocator;

public final class UnifiedResourceLocatorClickListener implements View.OnClickListener {
    public final UnifiedResourceLocator locator;

    public final SupportTopicFragment2 fragment;

    public final String pageName;

    public UnifiedResourceLocatorClickListener(UnifiedResourceLocator locator, SupportTopicFragment2 fragment, String pageName) {
        this.locator = locator;
        this.fragment = fragment;
        this.pageName = pageName;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUrlOrFallback(fragment.getActivity(), locator.getUrl(), locator.getUrlapp(), pageName);
    }
}
