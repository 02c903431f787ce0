/*
 * Click handler that asks for confirmation before a multiring device is removed. It builds an
 * alert dialog from string resources. The confirm button goes to an OverviewActionClickListener
 * for the overview fragment, and the cancel button goes to a listener that only dismisses.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.app.AlertDialog;
import android.view.View;

import at.galvevio.android.meina1.R;

public final class MultiRingRemoveClickListener implements View.OnClickListener {

    public final MultiRingOverviewFragment fragment;

    public MultiRingRemoveClickListener(MultiRingOverviewFragment multiRingOverviewFragment) {
        this.fragment = multiRingOverviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count = MultiRingOverviewFragment.DEFAULT_COUNT;
        MultiRingOverviewFragment multiRingOverviewFragment = this.fragment;
        // requireContext throws when the fragment is not attached, so the dialog can only be built
        // while it is attached.
        new AlertDialog.Builder(multiRingOverviewFragment.requireContext()).setTitle(multiRingOverviewFragment.getString(R.string.multiring_remove_device)).setMessage(multiRingOverviewFragment.getString(R.string.multiring_remove_device_intro)).setPositiveButton(multiRingOverviewFragment.getString(R.string.button_confirm), new OverviewActionClickListener(multiRingOverviewFragment)).setNegativeButton(R.string.button_cancel, new MultiRingNoopDismissListener()).show();
    }
}
