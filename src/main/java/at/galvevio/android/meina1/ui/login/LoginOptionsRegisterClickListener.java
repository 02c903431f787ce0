/*
 * Builds a web view argument bundle from the registration URL in shared state and a localized
 * title. It then navigates to the web view destination with the default sheet navigation options.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;
import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import app.tariff.BundleUtils;

import kotlin.TuplesKt;

import app.util2.UiUtils;

/**
 * Click listener that opens the account registration page in a web view.
 */
public final class LoginOptionsRegisterClickListener implements View.OnClickListener {
    public final LoginOptionsOverviewFragment fragment;

    public LoginOptionsRegisterClickListener(LoginOptionsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The bundle pairs the keys WEBVIEW_URL_ARG and WEBVIEW_TITLE_ARG with the URL read under
        // account_register_url and the account register label string.
        Bundle bundle = BundleUtils.bundleOf(
                TuplesKt.to(
                        "WEBVIEW_URL_ARG", this.fragment.sharedState.getValue().getString("account_register_url")),
                TuplesKt.to("WEBVIEW_TITLE_ARG", this.fragment.getString(R.string.account_register_label))
        );
        UiUtils.findNavController(fragment).navigate(R.id.webViewGalvevioFragment, bundle, UiExtensionsKt.createDefaultSheet(fragment));
    }

}
