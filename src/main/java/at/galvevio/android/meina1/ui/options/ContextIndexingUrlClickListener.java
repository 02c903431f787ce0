/*
 * Dialog button handler for the active-options list that opens the indexing page from remote
 * config in an A1WebviewFragment. The URL and title reach the fragment as bundle arguments, and
 * the context given at construction both supplies the title and shows the fragment.
 */
package at.galvevio.android.meina1.ui.options;

import android.content.Context;
import android.content.DialogInterface;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class ContextIndexingUrlClickListener implements DialogInterface.OnClickListener {
    public final MobileActiveOptionsAdapter adapter;
    /**
     * Must implement ContentManager, because onClick casts it to show the page and a context of
     * any other type makes the click throw ClassCastException.
     */
    public final Context context;

    public ContextIndexingUrlClickListener(MobileActiveOptionsAdapter mobileActiveOptionsAdapter, Context context) {
        this.adapter = mobileActiveOptionsAdapter;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        ((MeinA1RemoteConfig)this.adapter.getContentFormatter().getValue()).getClass();
        // The URL comes from the static MeinA1RemoteConfig.getString under the key
        // a1_indexing_url, and the title is the order-bundle string resolved through this context.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("a1_indexing_url")), TuplesKt.to("WEBVIEW_TITLE_ARG", this.context.getString(R.string.A1App_Activity_SubscriptionCard_DialogConfirmOrderBundle_Bundle))}));
        ((ContentManager)this.context).showFragment(a1WebviewFragment);
    }
}
