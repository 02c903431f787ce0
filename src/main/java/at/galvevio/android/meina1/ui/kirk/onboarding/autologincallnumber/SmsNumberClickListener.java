package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import android.view.View;
import at.galvevio.android.meina1.util.RunOnce;


public final class SmsNumberClickListener implements View.OnClickListener {
    public final AutologinCallNumberFragment fragment;

    public SmsNumberClickListener(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A click before the fragment has a view model is ignored. Otherwise the number the SMS
        // TAN goes to is asked for.
        if (fragment.viewModel != null) {
            fragment.showCallNumberDialog();
        }
    }
}
