/*
 * On click, opens an MSS web view addressed by the service id MSS-CREATE-VAS rather than a url. It
 * passes a title, a page-tracking key, the VAS screen identifier, optional query parameters
 * carrying the subscriber's phone number, and flags for UDM validation and product relation.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class VasThirdPartyClickListener implements View.OnClickListener {
    public final CostControlFragment fragment;

    public VasThirdPartyClickListener(CostControlFragment costControlFragment) {
        this.fragment = costControlFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = CostControlFragment.DEFAULT_POSITION;
        CostControlFragment costControlFragment = this.fragment;
        String msisdn = costControlFragment.getSubscriberContext().getSubscriber().phoneNumber();
        // The query map is built only when the subscriber has a phone number. For example, 123
        // gives the entry returnId mapped to msisdn--123. With no number, the argument is null.
        HashMap queryParameters = msisdn != null ? MapsKt.hashMapOf(new Pair("returnId", "msisdn--".concat(msisdn))) : null;
        MSSWebViewFragment mSSWebViewFragment = new MSSWebViewFragment();
        Pair[] pairArr = new Pair[7];
        pairArr[0] = new Pair("WEBVIEW_URL_SERVICE_ID_ARG", "MSS-CREATE-VAS");
        pairArr[1] = new Pair("WEBVIEW_TITLE_ARG", costControlFragment.getString(R.string.title_vas_cost_control));
        pairArr[2] = new Pair("PAGE_TRACK_ARG", "VAS_3RD_PARTY");
        pairArr[3] = new Pair("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.VAS);
        pairArr[4] = new Pair("WEBVIEW_QUERY_PARAMETERS_ARG", queryParameters);
        // The same TRUE instance is shared by the two flag pairs below.
        Boolean bool = Boolean.TRUE;
        pairArr[5] = new Pair("WEBVIEW_NEEDS_UDM_VALIDATION_ARG", bool);
        pairArr[6] = new Pair("WEBVIEW_IS_PRODUCT_RELATED_ARG", bool);
        mSSWebViewFragment.setArguments(BundleUtils.toBundle(pairArr));
        // Unlike VasAbonnementClickListener, analytics are fetched before the fragment is shown.
        costControlFragment.getAnalytics();
        costControlFragment.getContentManager().show(mSSWebViewFragment);
    }
}
