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
        // A click before the fragment has a view model is ignored: nothing is stored and no
        // confirmation is published.
        if (fragment.viewModel != null) {
            AutologinCallnumberViewModel viewModel = fragment.viewModel;
            String smsNumber = viewModel.smsNumber;
            viewModel.preferences.putString("SMS_NUMBER", smsNumber);
            // The number is written to preferences before the confirmation is published, so the
            // stored value is already current when this runs.
            viewModel.smsNumberConfirmed.setValue(new RunOnce(Boolean.TRUE));
        }
    }
}
