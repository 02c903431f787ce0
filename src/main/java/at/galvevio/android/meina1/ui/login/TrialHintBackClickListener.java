/*
 * Click counterpart of TrialHintBackAction. A tap triggers the activity's back handling, so the
 * result depends on that activity's back stack and callbacks. When the fragment has no activity,
 * the tap is ignored.
 */
package at.galvevio.android.meina1.ui.login;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class TrialHintBackClickListener implements View.OnClickListener {
    public final LoginTrialHintDialogFragment owner;

    public TrialHintBackClickListener(LoginTrialHintDialogFragment loginTrialHintDialogFragment) {
        this.owner = loginTrialHintDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComponentActivity activity = this.owner.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
