/*
 * Opens a speed test web page for the current fixed-line subscriber. onClick takes the current
 * subscriber from the owner's subscriber context and builds an identifier from its fields. It puts
 * that identifier into a URL template read from remote config and shows the result in a web view
 * fragment.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.BaseFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import subscriber.Subscriber;
import fixed.FixedSubscriber;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final ProductFixedFragment fragment;

    public SpeedTestClickListener(final ProductFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final BaseFragment fragment = this.fragment;
        final Subscriber subscriber = fragment.getSubscriberContext().getCurrentSubscriber();
        FixedSubscriber fixedSubscriber;
        if (subscriber instanceof FixedSubscriber) {
            fixedSubscriber = (FixedSubscriber)subscriber;
        }
        else {
            fixedSubscriber = null;
        }
        // When the current subscriber is not a FixedSubscriber, the click does nothing.
        if (fixedSubscriber != null) {
            fragment.getMeinA1RemoteConfig();
            // The template is read under the speed_test_webview_url key. Every {fixedSubscription}
            // occurrence in it is replaced, and a template without the placeholder is used
            // unchanged.
            final String string = MeinA1RemoteConfig.getString("speed_test_webview_url");
            final StringBuilder builder = new StringBuilder().append(fixedSubscriber.getId()).append(':').append(fixedSubscriber.getOfferingId()).append(':');
            final CallNumberData callNumber = fixedSubscriber.getCallNumberData();
            String number;
            if (callNumber != null) {
                number = callNumber.getNumber("/");
            }
            else {
                number = null;
            }
            // Format: subscriptionId:productId:number:suffix
            final String url = string.replace("{fixedSubscription}", builder.append(number).append(':').append(fixedSubscriber.getAonAccountId()).toString());
            final Fragment webviewFragment = new A1WebviewFragment();
            // WEBVIEW_USE_URL_TITLE_ARG is true, so no title string is passed.
            webviewFragment.setArguments(BundleUtils.toBundle(new Pair[] { TuplesKt.to("WEBVIEW_URL_ARG", url), TuplesKt.to("WEBVIEW_USE_URL_TITLE_ARG", Boolean.TRUE) }));
            fragment.getContentManager().showFragment(webviewFragment, true);
        }
    }
}
