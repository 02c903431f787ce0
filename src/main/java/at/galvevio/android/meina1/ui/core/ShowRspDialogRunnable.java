/*
 * Runnable that builds and shows an alert dialog with the RSP title and message. Its positive
 * button opens the TNPS overlay for the stored model through OpenTnpsOverlayListener. Its negative
 * button goes to RspDialogNegativeListener. Both listeners share the same activity.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.R;
import android.app.AlertDialog;
import android.view.WindowManager;

import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel;

public final class ShowRspDialogRunnable implements Runnable {
    public final MainPageActivity activity;
    public final RspModel model;

    public ShowRspDialogRunnable(MainPageActivity mainPageActivity, RspModel rspModel) {
        this.activity = mainPageActivity;
        this.model = rspModel;
    }

    @Override
    public final void run() {
        MainPageActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.rsp_dialog_title);
        builder.setMessage(R.string.rsp_dialog_message);
        builder.setPositiveButton(R.string.button_understood, new OpenTnpsOverlayListener(activity, model));
        builder.setNegativeButton(R.string.rsp_dialog_later, new RspDialogNegativeListener(activity));
        try {
            // If show fails with BadTokenException, the tracker call after it is skipped and the
            // exception stops here, so this failure does not propagate out of run.
            builder.create().show();
            activity.getAnalyticsTracker();
        } catch (WindowManager.BadTokenException e) {
            // the activity window is no longer valid
            e.getMessage();
        }
    }
}
