/*
 * Handles a click by marking the host activity's result as OK and logging a click_send analytics
 * event. It then opens a webview fragment through the error fragment's content manager. That
 * fragment shows the user-data recovery page, whose address comes from remote config.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay;

import at.galvevio.android.meina1.R;
import analytics2.AnalyticsHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.TuplesKt;

public final class RecoverUserDataClickListener implements View.OnClickListener {
    public final KirkLoginErrorFragment recoveryFragment;

    public RecoverUserDataClickListener(KirkLoginErrorFragment recoveryFragment) {
        this.recoveryFragment = recoveryFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity returns null when the fragment is detached. In that case only the result
        // step is skipped; the event and the navigation still run.
        Activity activity = recoveryFragment.getActivity();

        if (activity != null) {
            // RESULT_OK is set before navigating, so the calling activity
            // sees success whatever the webview does.
            activity.setResult(Activity.RESULT_OK);
        }

        KirkLoginErrorFragment source = recoveryFragment;
        AnalyticsHelper.trackEvent(source.getAnalytics(), "click_send");
        A1WebviewFragment webFragment = new A1WebviewFragment();
        // The URL is read from the login_recover_userdata_url remote-config key at click time. The
        // title comes from the fragment's string resources. The true flag asks the webview to
        // finish the activity on back.
        Bundle args = BundleUtils.bundleOf(
                TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("login_recover_userdata_url")),
                TuplesKt.to("WEBVIEW_TITLE_ARG", source.getString(R.string.kirk_login_error_recover_title)),
                TuplesKt.to("WEBVIEW_FINISH_ACTIVITY_ON_BACK_ARG", true)
        );
        webFragment.setArguments(args);
        source.getContentManager().showFragment(webFragment);
    }
}
