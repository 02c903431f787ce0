/*
 * Dialog button handler for the Mediabox option list that opens the indexing page from remote
 * config in an A1WebviewFragment, titled with the order-bundle string. Unlike the active-options
 * variant, it holds a view and reaches both the title string and the ContentManager through that
 * view's context.
 */
package at.galvevio.android.meina1.ui.options;

import android.content.DialogInterface;
import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class IndexingUrlClickListener implements DialogInterface.OnClickListener {
    public final MediaboxOptionListAdapter adapter;
    /**
     * Its context resolves the title string and has to implement ContentManager for the page to be
     * shown.
     */
    public final View view;

    public IndexingUrlClickListener(MediaboxOptionListAdapter mediaboxOptionListAdapter, View view) {
        this.adapter = mediaboxOptionListAdapter;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        ((MeinA1RemoteConfig)this.adapter.getProviderLazy().getValue()).getClass();
        // The URL is read statically from MeinA1RemoteConfig under the key a1_indexing_url, and
        // getString on the view's context supplies the title.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("a1_indexing_url")), TuplesKt.to("WEBVIEW_TITLE_ARG", this.view.getContext().getString(R.string.A1App_Activity_SubscriptionCard_DialogConfirmOrderBundle_Bundle))}));
        // The cast throws ClassCastException unless the view's context implements ContentManager.
        ContentManager contentManager = (ContentManager)this.view.getContext();
        if (contentManager != null) {
            contentManager.showFragment(a1WebviewFragment);
        }
    }
}
