package at.galvevio.android.meina1.ui.login;

import android.view.View;

import at.galvevio.android.meina1.app.controller.AppController;

public final class HardUpdateClickListener implements View.OnClickListener {
    public final LoginHardUpdateFragment owner;

    public HardUpdateClickListener(LoginHardUpdateFragment loginHardUpdateFragment) {
        this.owner = loginHardUpdateFragment;
    }

    /**
     * Every click opens the app's store page again; repeated taps are not filtered here.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((AppController) this.owner.appController.getValue()).openOwnAppStore();
    }
}
