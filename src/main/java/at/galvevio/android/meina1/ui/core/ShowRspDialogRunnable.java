package at.galvevio.android.meina1.ui.core;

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
        builder.setTitle(2131953970);
        builder.setMessage(2131953969);
        builder.setPositiveButton(2131952177, new OpenTnpsOverlayListener(activity, model));
        builder.setNegativeButton(2131952593, new RspDialogNegativeListener(activity));
        try {
            builder.create().show();
            activity.getAnalyticsTracker();
        } catch (WindowManager.BadTokenException e) {
            // the activity window is no longer valid
            e.getMessage();
        }
    }
}
