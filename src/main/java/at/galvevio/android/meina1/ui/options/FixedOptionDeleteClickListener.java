/*
 * Shows a notice dialog when the delete control of a fixed-line mediabox option is tapped. The
 * message, title and button labels come from string resources. The positive button gets an
 * IndexingUrlClickListener built from the adapter and the stored view. The negative button gets a
 * DismissDialogClickListener.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.R;
import android.app.AlertDialog;
import android.view.View;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel;

public final class FixedOptionDeleteClickListener implements View.OnClickListener {
    public final View view;
    public final MediaboxOptionListAdapter adapter;
    public final MyOptionModel option;

    public FixedOptionDeleteClickListener(View view, MediaboxOptionListAdapter mediaboxOptionListAdapter, MyOptionModel myOptionModel) {
        this.view = view;
        this.adapter = mediaboxOptionListAdapter;
        this.option = myOptionModel;
    }

    @Override
    public final void onClick(View clicked) {
        View view = this.view;
        MediaboxOptionListAdapter adapter = this.adapter;
        // The dialog uses the context of the view stored at construction, not the clicked view
        // passed to onClick. That stored view is also what the positive-button listener receives.
        new AlertDialog.Builder(view.getContext()).setMessage(view.getContext().getString(R.string.active_option_delete_05e6))
                .setTitle(R.string.dialog_notice_title).setPositiveButton(R.string.active_option_delete_021d, new IndexingUrlClickListener(adapter, view))
                .setNegativeButton(R.string.dialog_ok, new DismissDialogClickListener()).create().show();
        MyOptionsFixedCategory.FIXED_MEDIABOXES.toString();
        this.option.getName();
    }
}
