/*
 * Dialog click listener on the splash screen that hands the activity's lifecycle scope, together
 * with a new block built from the activity, to kotlinx.coroutines.i.b.
 */
package at.galvevio.android.meina1.ui.splash;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

public final class RootDialogClickListener implements DialogInterface.OnClickListener {

    public final SplashScreenActivity activity;

    public RootDialogClickListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SplashScreenActivity.CODE;
        SplashScreenActivity splashScreenActivity = this.activity;
        // The block receives the activity and a null second argument; the lifecycle scope ties the
        // call to the activity's lifecycle.
        kotlinx.coroutines.i.b(LifecycleOwnerKt.getLifecycleScope(splashScreenActivity), null, new SplashScreenActivity$showRootDialogAndHandleLoginResult$2$1(splashScreenActivity, null), 3);
    }
}
