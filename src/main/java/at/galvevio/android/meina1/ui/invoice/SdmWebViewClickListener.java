/*
 * On click, opens an MSSWebViewFragment for the SDM create service through the
 * DirectDebitFailedOverlayFragment's content manager, then sets a result code on the host
 * activity. The arguments are attached before the fragment is shown.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.R;
import android.app.Activity;
import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SdmWebViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        final MSSWebViewFragment mssWebViewFragment = new MSSWebViewFragment();
        // Four arguments are passed: the service id, the page track name, the BILLS screen
        // identifier and a display name taken from a string resource, which needs the fragment
        // attached to resolve.
        Pair[] args = new Pair[]{TuplesKt.to("WEBVIEW_URL_SERVICE_ID_ARG", "MSS-CREATE-SDM-HOME"), TuplesKt.to("PAGE_TRACK_ARG", "SDM"), TuplesKt.to("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.BILLS), TuplesKt.to("WEBVIEW_MSS_NAME_ARG", this.fragment.getString(R.string.sub_mss_sdm_create_name))};
        // Arguments must be set before showFragment so the new fragment finds them once it is
        // created.
        mssWebViewFragment.setArguments(BundleUtils.bundleOf(args));
        // The new fragment is shown through the overlay fragment's content manager, not a fragment
        // transaction in this class.
        fragment.getContentManager().showFragment(mssWebViewFragment);
        Activity activity = this.fragment.getActivity();
        // The result code 3423 is set only when the fragment still has an activity; when it is
        // detached, that step is skipped without error.
        if (activity != null) {
            activity.setResult(3423);
        }

    }

    public SdmWebViewClickListener(final DirectDebitFailedOverlayFragment fragment) {
        this.fragment = fragment;
    }


    public final DirectDebitFailedOverlayFragment fragment;
}
