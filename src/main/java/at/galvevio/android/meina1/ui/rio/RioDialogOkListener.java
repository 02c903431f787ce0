/*
 * Positive-button listener for the RIO notice dialog; AlertDialog closes itself on the press.
 */
package at.galvevio.android.meina1.ui.rio;

import android.content.DialogInterface;

public final class RioDialogOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        int i10 = RioCountryDetailsFragment.STABLE;
    }
}
