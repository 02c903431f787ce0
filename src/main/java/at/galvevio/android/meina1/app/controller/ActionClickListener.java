/*
 * Dialog button listener that, on any button press, fetches the helper in the owner's
 * huaweiPushHelper field through getValue() and calls its onDialogConfirmed.
 */
package at.galvevio.android.meina1.app.controller;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final AppController owner;
    public ActionClickListener(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        (owner.huaweiPushHelper.getValue()).onDialogConfirmed();
    }
}
