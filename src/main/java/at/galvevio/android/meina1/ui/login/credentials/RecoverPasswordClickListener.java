/*
 * On a click, hides the keyboard and navigates to the global web view destination, passing the
 * password recovery URL from remote config and a localized title.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import at.galvevio.android.meina1.R;
import android.os.Bundle;
import android.view.View;

import app.tariff.BundleUtils;
import androidx.navigation.fragment.NavHostFragment;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class RecoverPasswordClickListener implements View.OnClickListener {

    public final LoginCredentialsFragment fragment;

    public RecoverPasswordClickListener(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        UiExtensionsKt.hideKeyboardForFragment(fragment);
        // The URL is read from the remote config key "login_recover_userdata_url" and the title
        // from string resources. They are passed under the WEBVIEW_URL_ARG and WEBVIEW_TITLE_ARG
        // keys.
        Bundle bundle = BundleUtils.bundleOf(new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", fragment.getRemoteConfig().getString("login_recover_userdata_url")), TuplesKt.to("WEBVIEW_TITLE_ARG", fragment.getString(R.string.login_recover_userdata_title))});
        // Opens the web view with the recovery page
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_webViewFragment, bundle, UiExtensionsKt.createDefaultSheet(fragment));
    }
}
