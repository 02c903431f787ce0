/*
 * Shows a notice dialog when the view is clicked, built on the fragment's context with a resource
 * title, a message and an acknowledge button.
 */
package at.galvevio.android.meina1.ui.rio;

import at.galvevio.android.meina1.R;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class RioErrorDialogClickListener implements View.OnClickListener {
    public final RioCountryDetailsFragment fragment;

    public RioErrorDialogClickListener(final RioCountryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        int i = RioCountryDetailsFragment.STABLE;

        RioCountryDetailsFragment rioCountryDetailsFragment = this.fragment;
        rioCountryDetailsFragment.getAnalytics().getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(rioCountryDetailsFragment.getContext());
        Context context = rioCountryDetailsFragment.getContext();
        // The message is looked up only if the fragment has a context, otherwise a null message is
        // set; the title and the button are passed as resource ids.
        builder.setMessage(context != null ? context.getString(R.string.rio_info_dialog_message_085d) : null).setTitle(R.string.dialog_notice_title).setPositiveButton(R.string.button_understood, new RioDialogOkListener());
        builder.create().show();
    }
}
