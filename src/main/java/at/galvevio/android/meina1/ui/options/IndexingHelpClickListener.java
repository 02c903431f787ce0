/*
 * Handles a dialog button press by opening the indexing help page in an in-app webview. The URL
 * comes from the remote config key a1_indexing_url and the title from a string resource. Both are
 * passed to A1WebviewFragment as bundle arguments. The dialog and the which value are not read.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.R;
import android.content.DialogInterface;
import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class IndexingHelpClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final OptionListAdapter owner;

    public IndexingHelpClickListener(OptionListAdapter adapter, View view) {
        this.owner = adapter;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        A1WebviewFragment fragment = new A1WebviewFragment();
        ((MeinA1RemoteConfig) this.owner.getRemoteConfig().getValue()).getClass();
        Pair[] pairs = new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("a1_indexing_url")), TuplesKt.to("WEBVIEW_TITLE_ARG", this.view.getContext().getString(R.string.screen_indexing))};
        fragment.setArguments(BundleUtils.bundleOf(pairs));
        // The cast throws ClassCastException if the view's context does not implement
        // ContentManager; the null check below only skips a null context.
        ContentManager contentManager = (ContentManager) this.view.getContext();

        if (contentManager != null) {
            contentManager.showFragment(fragment);
        }
    }
}
