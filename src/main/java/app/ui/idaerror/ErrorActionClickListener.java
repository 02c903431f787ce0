/*
 * Dispatches a click on the action code chosen at construction. Code 0 opens registration on the
 * owner as the error fragment; any other value treats the owner as a SupportPageActivity and calls
 * onBackPressed.
 */
package app.ui.idaerror;

import android.view.View;

import at.galvevio.android.meina1.ui.core.SupportPageActivity;
import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;

public final class ErrorActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ErrorActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The owner's type must match the code, or the cast throws ClassCastException at click
        // time.
        switch (this.action) {
            case 0:
                ((LoginIdAustriaErrorFragment) this.owner).openRegistration();
                return;
            default:
                ((SupportPageActivity) this.owner).onBackPressed();
                return;
        }
    }
}
