/*
 * Positive-button listener for the RSP dialog. On click, it builds an intent for
 * TnpsOverlayActivity that carries the stored RspModel under RSP_MODEL_ARG. It then hands the
 * intent to the activity's navigation controller, which starts it with an enter-from-bottom
 * transition.
 */
package at.galvevio.android.meina1.ui.core;

import android.content.DialogInterface;
import android.content.Intent;

import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.controller.TransitionController;
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel;
import at.galvevio.android.meina1.ui.tnps.TnpsOverlayActivity;

public final class OpenTnpsOverlayListener implements DialogInterface.OnClickListener {
    public final MainPageActivity activity;
    public final RspModel model;

    public OpenTnpsOverlayListener(MainPageActivity mainPageActivity, RspModel rspModel) {
        this.activity = mainPageActivity;
        this.model = rspModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainPageActivity activity = this.activity;
        activity.getAnalyticsTracker();
        AppController appController = activity.getNavigationController();
        Intent intent = new Intent(activity, TnpsOverlayActivity.class);
        // For this putExtra overload to compile, RspModel must be Serializable or Parcelable.
        intent.putExtra("RSP_MODEL_ARG", model);
        appController.startActivityWithTransition(activity, intent, TransitionController.Transition.ENTER_FROM_BOTTOM);
    }
}
