package app.ui.idaerror;

import android.view.View;

import at.galvevio.android.meina1.ui.core.SupportPageActivity;
import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;

public final class ErrorRetryClickListener implements View.OnClickListener {
    public final int action;
    public final Object obj;

    public ErrorRetryClickListener(Object obj, int primaryInt) {
        this.action = primaryInt;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((LoginIdAustriaErrorFragment) this.obj).navigateBack();
                return;
            default:
                int secondaryInt = SupportPageActivity.DEFAULT_INDEX;
                ((SupportPageActivity) this.obj).onBackPressed();
                return;
        }
    }
}
