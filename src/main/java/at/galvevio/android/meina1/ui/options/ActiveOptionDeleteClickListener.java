/*
 * Shows a notice dialog when the delete control of an active mobile option is tapped. The message,
 * title and both button labels come from string resources. The positive button gets a
 * ContextIndexingUrlClickListener built from the stored adapter and context. The negative button
 * gets an ActiveOptionDeleteDismissListener. Both dialog listeners share the same adapter and
 * context that this listener was constructed with.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.R;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel;

import app.subscription.SubscriberContext;

public final class ActiveOptionDeleteClickListener implements View.OnClickListener {
    public final Context context;
    public final MobileActiveOptionsAdapter adapter;
    public final ActiveOptionViewModel option;

    public ActiveOptionDeleteClickListener(Context context, ActiveOptionViewModel activeOptionViewModel, MobileActiveOptionsAdapter mobileActiveOptionsAdapter) {
        this.context = context;
        this.adapter = mobileActiveOptionsAdapter;
        this.option = activeOptionViewModel;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        MobileActiveOptionsAdapter adapter = this.adapter;
        // The dialog is built from the stored context rather than the clicked view's, so that
        // context must still be able to host a window when the tap arrives.
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.active_option_delete_05e6)).setTitle(R.string.dialog_notice_title)
                .setPositiveButton(R.string.active_option_delete_021d, new ContextIndexingUrlClickListener(adapter, context))
                .setNegativeButton(R.string.dialog_ok, new ActiveOptionDeleteDismissListener()).create()
                .show();
        ((SubscriberContext) adapter.getSubscriberState().getValue()).getCurrentSubscriber();
        this.option.getName();
    }
}
