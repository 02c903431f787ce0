package at.galvevio.android.meina1.ui.core;

import android.content.DialogInterface;

/**
 * "Later" in the survey dialog: closes it; the survey is offered again on a later start.
 */
public final class RspDialogNegativeListener implements DialogInterface.OnClickListener {
    public final MainPageActivity activity;

    public RspDialogNegativeListener(MainPageActivity mainPageActivity) {
        this.activity = mainPageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.getAnalyticsTracker().trackEvent("rsp_later");
        dialogInterface.dismiss();
    }
}
