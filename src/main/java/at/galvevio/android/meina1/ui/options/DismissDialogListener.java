/*
 * Closes the hosting activity when the dialog button this listener is attached to is pressed.
 */
package at.galvevio.android.meina1.ui.options;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AddDeleteGenericOptionFragment fragment;

    public DismissDialogListener(AddDeleteGenericOptionFragment addDeleteGenericOptionFragment) {
        this.fragment = addDeleteGenericOptionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int resultCode = AddDeleteGenericOptionFragment.DEFAULT_RESULT_CODE;
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case the click does
        // nothing instead of throwing.
        if (activity == null) return;
        activity.finish();
    }
}
