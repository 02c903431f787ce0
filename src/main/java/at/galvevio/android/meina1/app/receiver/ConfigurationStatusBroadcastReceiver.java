/*
 * Handles a login broadcast by deciding whether an app update is required, then either shows an
 * update dialog or hands control to the subclass. onReceive reads the LOGIN_RESULT and
 * LOGIN_EXCEPTION extras and classifies them as a hard, soft or no update, sending any other login
 * exception to onLoginError. A hard update shows a dialog whose only button opens the store. A
 * soft update adds an ignore button that continues the login. Otherwise onLoginSuccess runs, which
 * ends in onContinue. The activity given to the constructor supplies the dialog context and the
 * analytics tracker, and it is finished when the store button is pressed.
 */
package at.galvevio.android.meina1.app.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.LoginResult;
import at.galvevio.android.meina1.mwc.core.exception.update.HardUpdateRequiredException;
import at.galvevio.android.meina1.ui.core.CallbackListener;
import at.galvevio.android.meina1.util.AppLogger;

public abstract class ConfigurationStatusBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set on every onReceive before the dialog is built. The button handlers read it later, when
     * clicked.
     */
    private RequiredUpdate updateRequirement;

    private AnalyticsTracker analytics;

    private Activity activity;

    public ConfigurationStatusBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The application object must implement CallbackListener, or this cast throws
        // ClassCastException.
        analytics = ((CallbackListener) activity.getApplication()).getAnalyticsTracker();
        final LoginResult loginResult = (LoginResult) intent.getSerializableExtra("LOGIN_RESULT");
        final Exception loginException = (Exception) intent.getSerializableExtra("LOGIN_EXCEPTION");

        // A HardUpdateRequiredException is checked before the generic error branch, so it gives a
        // forced update dialog rather than onLoginError. With no exception, status code 200 is
        // treated as a soft update whose error message becomes the dialog text; any other code
        // means no update.
        if ((loginException != null) && (loginException instanceof HardUpdateRequiredException)) {

            updateRequirement = RequiredUpdate.HARD;

        } else if ((loginException == null) && (loginResult.getStatusCode() == 200)) {

            updateRequirement = RequiredUpdate.SOFT;

        } else if (loginException != null) {

            onLoginError(loginException);

            return;
        }  else {
            updateRequirement = RequiredUpdate.NONE;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // Not cancelable, so the user must press a button. For a hard update the store button is
        // the only way out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(activity.getText(R.string.info_dialog_title_hint));

        alertDialogBuilder.setPositiveButton(R.string.info_dialog_button_show, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {


                onUpdateAcknowledged();

                // The context handed to onReceive need not be an activity, so the store intent
                // carries FLAG_ACTIVITY_NEW_TASK. The market URI opens the store page for this
                // app's own package name.
                activity.finish();

                Intent useMarket = new Intent(Intent.ACTION_VIEW);
                useMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                useMarket.setData(Uri.parse("market://details?id=" + context.getPackageName()));

                // check if android market is installed on this device; otherwise just ignore
                // button click
                try {
                    context.startActivity(useMarket);
                } catch (ActivityNotFoundException anfe) {
                    // device has no market installed
                }
            }
        });


        if (updateRequirement == RequiredUpdate.HARD) {
            alertDialogBuilder.setMessage(loginException.getLocalizedMessage());
            recordUpdateState();

            alertDialogBuilder.create().show();

        } else if (updateRequirement == RequiredUpdate.SOFT) {
            alertDialogBuilder.setMessage(loginResult.getErrorMessage());
            alertDialogBuilder.setNegativeButton(R.string.info_dialog_button_ignore, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Ignoring a soft update closes the dialog and then continues as a normal
                    // successful login.
                    onIgnoreUpdate();
                    dialog.dismiss();
                    onLoginSuccess(loginResult);
                }
            });
            recordUpdateState();
            alertDialogBuilder.create().show();
        } else {

            onLoginSuccess(loginResult);

        }
    }

    /**
     * The base version only logs and calls onContinue, so a subclass that overrides it should call
     * super or onContinue itself.
     */
    protected void onLoginSuccess(LoginResult loginResult) {
        AppLogger.warn("AAAAAAAAAAAAAAAAAAAAAAA", "onLoginSuccess: LOGIN_RESULT_OVER_BROADCAST");

        onContinue();
    }

    private void recordUpdateState() {
        switch (updateRequirement) {
            case SOFT:
                break;
            case HARD:
                break;
            default:
                break;
        }
    }

    private void onIgnoreUpdate() {
    }

    private void onUpdateAcknowledged() {
        switch (updateRequirement) {
            case SOFT:
                break;
            case HARD:
                break;
            default:
                break;
        }
    }

    protected abstract void onLoginError(final Exception loginException);

    protected abstract void onContinue();

    private enum RequiredUpdate {
        NONE, SOFT, HARD;
    }



}
