package at.galvevio.android.meina1.ui.options;

import android.app.AlertDialog;
import android.view.View;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel;

/**
 * Asks for confirmation on a fixed option. The dialog uses the captured row view's context, not
 * the clicked view's.
 */
public final class FixedOptionDeleteClickListener implements View.OnClickListener {
    public final View view;
    public final MediaboxOptionListAdapter viewModel;
    public final MyOptionModel option;

    public FixedOptionDeleteClickListener(View view, MediaboxOptionListAdapter mediaboxOptionListAdapter, MyOptionModel myOptionModel) {
        this.view = view;
        this.viewModel = mediaboxOptionListAdapter;
        this.option = myOptionModel;
    }

    @Override
    public final void onClick(View clicked) {
        View view = this.view;
        MediaboxOptionListAdapter viewModel = this.viewModel;
        // show() returns at once. The lines below run before the user answers, and the chosen
        // button's listener acts later.
        new AlertDialog.Builder(view.getContext()).setMessage(view.getContext().getString(2131953126))
                .setTitle(2131952597).setPositiveButton(2131952157, new IndexingUrlClickListener(viewModel, view))
                .setNegativeButton(2131952594, new DismissDialogClickListener()).create().show();
        MyOptionsFixedCategory.FIXED_MEDIABOXES.toString();
        this.option.getName();
    }
}
