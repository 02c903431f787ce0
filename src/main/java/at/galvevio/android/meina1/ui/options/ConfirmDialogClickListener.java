/*
 * Row click handler for an active option that shows a confirm dialog with the termination-message
 * string before any further action. It stores the row view, the adapter and the option it was
 * built with. Its own onClick only builds the dialog, while what happens after confirming is left
 * to the listener attached to the OK button.
 */
package at.galvevio.android.meina1.ui.options;

import android.app.AlertDialog;
import android.view.View;

import analytics2.AnalyticsService;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    /**
     * Row view whose context builds the dialog and resolves its strings, and which is also handed
     * to the OK handler.
     */
    public final View itemView;
    /**
     * Adapter passed to the OK handler and read for its analytics service once the dialog has been
     * shown.
     */
    public final OptionListAdapter owner;
    public final MyOptionModel option;

    public ConfirmDialogClickListener(View view, OptionListAdapter optionListAdapter, MyOptionModel myOptionModel) {
        this.itemView = view;
        this.owner = optionListAdapter;
        this.option = myOptionModel;
    }

    @Override
    public final void onClick(View view) {
        // OK goes to IndexingHelpClickListener with the owner and item view, and Back to
        // ConfirmDialogDismissListener. The item view's context must be able to show an AlertDialog.
        new AlertDialog.Builder(this.itemView.getContext())
                .setMessage(this.itemView.getContext().getString(R.string.A1App_Activity_MyOptions_TEXT_TerminationMessage))
                .setTitle(R.string.A1App_Common_Phrase_ConfirmAction)
                .setPositiveButton(
                        R.string.A1App_Common_Button_Ok,
                        new IndexingHelpClickListener(this.owner, this.itemView)
                )
                .setNegativeButton(
                        R.string.A1App_Common_Button_Back,
                        new ConfirmDialogDismissListener()
                )
                .create()
                .show();

        // These lines run right after show() returns, which is while the dialog is still open and
        // before either button has been pressed.
        AnalyticsService analytics = this.owner.analytics;
        this.option.getName();
        analytics.getClass();
    }
}
