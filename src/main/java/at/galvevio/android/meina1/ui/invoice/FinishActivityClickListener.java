/*
 * Closes the host activity of a ChangeInvoiceTypeFragment when the clicked view is tapped.
 */
package at.galvevio.android.meina1.ui.invoice;

import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final ChangeInvoiceTypeFragment fragment;

    public FinishActivityClickListener(final ChangeInvoiceTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ChangeInvoiceTypeFragment fragment = this.fragment;

        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // check turns a late click into a no-op.
        if (fragment.getActivity() != null) {
            fragment.requireActivity().finish();
        }
    }
}
