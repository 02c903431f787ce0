/*
 * Turns five quick taps on a view of the network-anonymized category screen into a dialog that
 * shows the NetPerformContext user ID. Tap timing and the count live in the fragment's
 * lastClickTime and clickCount fields, which this listener both reads and resets. The dialog
 * appears only while data collection is active, consent is given and the fragment still has a
 * context.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;

import com.ixvoza.netperform.NetPerformContext;

public final class NetPerformDebugClickListener implements View.OnClickListener {

    public final PrivacySettingsCategoryNetworkAnonymizedFragment fragment;

    public NetPerformDebugClickListener(PrivacySettingsCategoryNetworkAnonymizedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = this.fragment.lastClickTime;

        // if tapped quick enough (once for a maximum duration), tap count is increased
        if (lastClickTime == 0
                || currentTimeMillis - lastClickTime > 2500L) {
            // lastClickTime marks the first tap of a series and is not moved by later taps, so all
            // five taps must land within 2500 ms of that first one. Taps at 0, 600, 1200, 1800 and
            // 2400 ms reach five. A tap at 2600 ms instead starts the count over at one.
            this.fragment.lastClickTime = currentTimeMillis;
            this.fragment.clickCount = 1;
        } else {
            this.fragment.clickCount++;
        }
        if (this.fragment.clickCount == 5) {
            // if tapped five (5) times,
            NetPerformStatusDispatcher statusDispatcher = this.fragment.getNetPerformDispatcher().getValue();
            if (NetPerformContext.isDataCollectionActive() && statusDispatcher.isConsentGiven()) {
                // This check keeps requireContext from throwing when the fragment is detached.
                if (this.fragment.getContext() != null) {
                    // show a popup with the ID

                    String userId = NetPerformContext.getUserID();
                    Spanned spanned = Html.fromHtml(this.fragment.getString(R.string.app_privacy_copy_id_info) + "<br/><br/><b>" + userId + "</b>", Html.FROM_HTML_MODE_LEGACY);


                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.requireContext());
                    dialogBuilder.setTitle(R.string.app_privacy_copy_id_title);
                    dialogBuilder.setMessage(spanned);
                    dialogBuilder.setPositiveButton(R.string.common_ok, new DialogDismissClickListener());
                    dialogBuilder.show();
                }
            }
            // The counters reset after the fifth tap even when no dialog was shown, so the next
            // tap begins a new series.
            this.fragment.lastClickTime = 0;
            this.fragment.clickCount = 0;
        }
    }

}
