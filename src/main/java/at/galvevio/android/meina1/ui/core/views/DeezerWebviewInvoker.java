/*
 * Action that opens a service web view from the fragment. It builds an MSSWebViewFragment and
 * fills its arguments with a fixed service id, a page tracking name, the MORE screen identifier
 * and a localised display name. It then pushes that fragment through the host fragment's content
 * manager, and a fresh fragment is built on every invoke.
 */
package at.galvevio.android.meina1.ui.core.views;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeezerWebviewInvoker implements Function0<Unit> {
    public final DeezerFragment fragment;

    public DeezerWebviewInvoker(DeezerFragment deezerFragment) {
        this.fragment = deezerFragment;
    }

    @Override
    public final Unit invoke() {
        DeezerFragment fragment = this.fragment;
        MSSWebViewFragment mssWebViewFragment = new MSSWebViewFragment();
        // Each key and value is paired with TuplesKt.to and packed into one Bundle. getString
        // resolves through the fragment's context, so invoke must run while the fragment is
        // attached.
        mssWebViewFragment.setArguments(BundleUtils.toBundle(new Pair[]{TuplesKt.to("WEBVIEW_URL_SERVICE_ID_ARG", "MSS-CREATE-SDM"), TuplesKt.to("PAGE_TRACK_ARG", "SDM"), TuplesKt.to("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.MORE), TuplesKt.to("WEBVIEW_MSS_NAME_ARG", fragment.getString(R.string.sub_mss_sdm_create_name))}));
        fragment.getContentManager().addFragment(mssWebViewFragment);
        return Unit.INSTANCE;
    }
}
