/*
 * Shows and changes the voice and SMS value-added-service locks. loadServiceModel fetches the
 * batch through mobileService and, as a side effect, keeps the voice and SMS ToggleModel objects;
 * onServiceLoaded and J then pass the batch to showVasInfo, which sets the switches and attaches
 * their listeners. A switch flip that differs from its toggle opens a dialog: deactivation asks
 * for input through ConfirmDialog, and activation uses a plain AlertDialog. submitDeactivation and
 * submitActivation call updateVas, update the toggles on success and move the switch back on
 * failure.
 */
package at.galvevio.android.meina1.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory;
import at.galvevio.android.meina1.mwc.core.cache.CacheManager;
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.core.exception.service.call.CallInvalidKKWException;
import at.galvevio.android.meina1.providers.mobile.MobileServiceProvider;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.VASInfoBatchModel;
import at.galvevio.android.meina1.providers.mobile.model.call.ValueAddedServiceLockModel;
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;
import at.galvevio.android.meina1.ui.core.BaseServiceFragment;
import at.galvevio.android.meina1.ui.core.NavigationRequest;
import at.galvevio.android.meina1.ui.core.NavigationRequestBuilder;
import at.galvevio.android.meina1.ui.core.ScreenNavigator;
import at.galvevio.android.meina1.ui.widget.BaseSwitchListRowView;

public class VASFragment
    extends BaseServiceFragment
{

    private final static String TAG = "VASFragment";
    MobileServiceProvider mobileService;
    BaseSwitchListRowView voiceSwitch;
    BaseSwitchListRowView smsSwitch;
    View thirdPartyButton;
    String activateMessage;
    String deactivateMessage;
    CacheManager cacheManager;
    /**
     * Last batch shown; J shows it again instead of reloading when it is set.
     */
    private VASInfoBatchModel batchModel;
    /**
     * State of each lock as last loaded or last changed successfully; the switch listeners compare
     * switch positions against it.
     */
    private ToggleModel voiceToggle;
    private ToggleModel smsToggle;
    /**
     * Kept between showing and submitting so that submitDeactivation can dismiss it, or show it
     * again after a rejected input.
     */
    private ConfirmDialog deactivateDialog;

    @Override
    public void onServiceLoaded(ServiceModel model) {
        showVasInfo(((VASInfoBatchModel) model));
    }

    @Override
    public ServiceModel loadServiceModel()
        throws MiddlewareException
    {
        return loadVasInfo();
    }

    @Override
    public void J() {
        super.J();
        if (batchModel!= null) {
            showVasInfo(batchModel);
        } else {
            refreshData();
        }
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.vas_title);
    }

    @Override
    public MeinA1Screen getScreen() {
        return MeinA1Screen.VAS;
    }

    /**
     * Must run before showVasInfo: it fills voiceToggle and smsToggle, which showVasInfo reads
     * without null checks.
     */
    public VASInfoBatchModel loadVasInfo()
        throws MiddlewareException
    {
        VASInfoBatchModel model = mobileService.loadVasBatch();
        ValueAddedServiceLockModel vasLock = model.getVASLock();
        voiceToggle = vasLock.getVoice();
        smsToggle = vasLock.getSms();
        return model;
    }

    public void showVasInfo(final VASInfoBatchModel batchModel) {
        this.batchModel = batchModel;
        // Switches are set before the listeners are attached; on a later call, any earlier
        // listeners still see the switch equal to its toggle and do nothing.
        voiceSwitch.setChecked(voiceToggle.isActive());
        smsSwitch.setChecked(smsToggle.isActive());
        // When the MSS-CREATE-VAS flag is off, the third-party button is hidden, although its
        // click listener is still attached below.
        if (!featureFlags.isEnabled("MSS-CREATE-VAS")) {
            thirdPartyButton.setVisibility(View.GONE);
        }
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the switch differs from the stored toggle, so programmatic resets
                // are ignored. For example, with voice active the user turns it off: false differs
                // from true, so the deactivate dialog opens; if it is cancelled, setChecked(true)
                // matches the toggle and the listener does nothing.
                if ((voiceToggle.isActive()!= isChecked)) {
                    if (!isChecked) {
                        analyticsHolder.getTracker().track("VALUE_ADDED_SERVICES_ACTIVITY__DEACTIVATE__CALLS");
                        showDeactivateDialog(Mode.DEACTIVATE_VOICE);
                    } else {
                        analyticsHolder.getTracker().track("VALUE_ADDED_SERVICES_ACTIVITY__ACTIVATE__CALLS");
                        showActivateDialog(Mode.ACTIVATE_VOICE);
                    }
                    // Both caches are invalidated as soon as a dialog opens, before the user
                    // confirms or cancels.
                    cacheManager.invalidate(CacheCategory.SETTINGS, CacheCategory.DASHBOARD);
                }
            }

        }
        );
        smsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ((smsToggle.isActive()!= isChecked)) {
                    AnalyticsTracker tracker = analyticsHolder.getTracker();
                    if (!isChecked) {
                        tracker.track("VALUE_ADDED_SERVICES_ACTIVITY__DEACTIVATE__SMS");
                        showDeactivateDialog(Mode.DEACTIVATE_MESSAGES);
                    } else {
                        tracker.track("VALUE_ADDED_SERVICES_ACTIVITY__ACTIVATE__SMS");
                        showActivateDialog(Mode.ACTIVATE_MESSAGES);
                    }
                    cacheManager.invalidate(CacheCategory.SETTINGS, CacheCategory.DASHBOARD);
                }
            }

        }
        );
        thirdPartyButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // The result of p() must implement ScreenNavigator, otherwise this cast throws
                // ClassCastException.
                ScreenNavigator navigator = ((ScreenNavigator) VASFragment.this.p());
                NavigationRequest navigationRequest = NavigationRequestBuilder.create().setId("MSS-CREATE-VAS").setLabel("VAS_3RD_PARTY").setScreen(MeinA1Screen.VAS).setFlag(true).build();
                analyticsHolder.getTracker().track("VALUE_ADDED_SERVICES_ACTIVITY__CHANGE__THIRDPARTY");
                navigator.navigate(navigationRequest);
            }

        }
        );
    }

    private void showDeactivateDialog(final VASFragment.Mode mode) {
        // Each call creates a new dialog that replaces the field; its confirm callback passes the
        // entered text straight to submitDeactivation.
        deactivateDialog = new ConfirmDialog(p(), new ConfirmDialog.ConfirmListener() {


            @Override
            public void onConfirm(CharSequence input) {
                submitDeactivation(mode, input);
            }

        }
        );
        deactivateDialog.setTitle(R.string.vas_deactivate_popup_title);
        deactivateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {


            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling sets the switch back to the stored toggle, which is active for a
                // deactivation, so the listener sees no change.
                switch (mode) {
                    case DEACTIVATE_VOICE:
                        voiceSwitch.setChecked(voiceToggle.isActive());
                        break;
                    case DEACTIVATE_MESSAGES:
                        smsSwitch.setChecked(smsToggle.isActive());
                        break;
                    default:
                        break;
                }
            }

        }
        );
        deactivateDialog.setMessage(deactivateMessage);
        showDialog(deactivateDialog);
    }

    private void showActivateDialog(final VASFragment.Mode mode) {
        final Context context = p();
        Resources resources = context.getResources();
        new AlertDialog.Builder(context).setTitle(R.string.vas_activate_popup_title).setMessage(activateMessage).setPositiveButton(resources.getString(R.string.info_dialog_button_ok), new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                onActivateConfirmed(mode, dialog, which);
            }

        }
        ).setNegativeButton(resources.getString(R.string.info_dialog_button_cancel), new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                onActivateNegative(mode, dialog, which);
            }

        }
        ).setOnCancelListener(new AlertDialog.OnCancelListener() {


            public void onCancel(DialogInterface dialog) {
                onActivateCancel(mode, dialog);
            }

        }
        ).create().show();
    }

    private void onActivateConfirmed(VASFragment.Mode mode, DialogInterface dialog, int which) {
        submitActivation(mode);
        dialog.dismiss();
    }

    private void onActivateNegative(VASFragment.Mode mode, DialogInterface dialog, int which) {
        // The switch returns to the stored toggle state, which is off for an activation that was
        // never sent.
        dialog.dismiss();
        switch (mode) {
            case ACTIVATE_VOICE:
                voiceSwitch.setChecked(voiceToggle.isActive());
                break;
            case ACTIVATE_MESSAGES:
                smsSwitch.setChecked(smsToggle.isActive());
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling with back or an outside tap forces the switch off; the toggle was inactive when
     * the dialog opened, so this matches it and the listener stays idle.
     */
    private void onActivateCancel(VASFragment.Mode mode, DialogInterface dialog) {
        switch (mode) {
            case ACTIVATE_VOICE:
                voiceSwitch.setChecked(false);
                break;
            case ACTIVATE_MESSAGES:
                smsSwitch.setChecked(false);
                break;
            default:
                break;
        }
    }

    protected void submitDeactivation(VASFragment.Mode mode, CharSequence input) {
        // The dialog is closed before the request; on a CallInvalidKKWException the same dialog is
        // shown again with the error message.
        dismissDialog(deactivateDialog);
        showView(progressView);
        // becomes true only when the request went through
        boolean isActive = false;
        AnalyticsTracker tracker = analyticsHolder.getTracker();
        try {
            boolean isVoice = (mode == Mode.DEACTIVATE_VOICE);
            boolean isSms = (mode == Mode.DEACTIVATE_MESSAGES);
            try {
                // Only the chosen service gets FALSE and the other gets null. For example,
                // DEACTIVATE_MESSAGES gives isVoice false and isSms true, so the call is
                // updateVas(input, null, FALSE).
                mobileService.updateVas(input.toString(), (isVoice? Boolean.FALSE : null), (isSms? Boolean.FALSE : null));
                // Any mode other than voice picks the SMS event names.
                tracker.track((isVoice?"VALUE_ADDED_SERVICES_ACTIVITY__DEACTIVATED__CALLS":"VALUE_ADDED_SERVICES_ACTIVITY__DEACTIVATED__SMS"));
                isActive = true;
            } catch (CallInvalidKKWException exception) {
                tracker.track((isVoice?"VALUE_ADDED_SERVICES_ACTIVITY__CALLS_ERROR":"VALUE_ADDED_SERVICES_ACTIVITY__SMS_ERROR"));
                // For a rejected input, the dialog is reset and reopened with the exception's
                // message so the user can enter it again; the switch is still turned back on
                // below.
                deactivateDialog.setMessage(exception.getLocalizedMessage());
                deactivateDialog.reset();
                showDialog(deactivateDialog);
            } catch (Exception exception) {
                tracker.track((isVoice?"VALUE_ADDED_SERVICES_ACTIVITY__CALLS_ERROR":"VALUE_ADDED_SERVICES_ACTIVITY__SMS_ERROR"));
                showError(exception.getLocalizedMessage());
            }
        } finally {
            // The progress view is hidden whatever happened, before the switches are updated.
            hideViews(progressView);
        }
        if (isActive) {
            switch (mode) {
                case DEACTIVATE_VOICE:
                    // The toggle is changed first, so any checked-change callback from uncheck
                    // finds the switch and toggle equal and stays idle.
                    voiceToggle.setActive(false);
                    uncheck(voiceSwitch);
                    break;
                case DEACTIVATE_MESSAGES:
                    smsToggle.setActive(false);
                    uncheck(smsSwitch);
                    break;
                default:
                    break;
            }
        } else {
            switch (mode) {
                case DEACTIVATE_VOICE:
                    // On failure the switch goes back on; the toggle is still active, so the
                    // listener ignores the change.
                    check(voiceSwitch);
                    break;
                case DEACTIVATE_MESSAGES:
                    check(smsSwitch);
                    break;
                default:
                    break;
            }
        }
    }

    public void check(BaseSwitchListRowView switchRow) {
        switchRow.setChecked(true);
    }

    public void uncheck(BaseSwitchListRowView switchRow) {
        switchRow.setChecked(false);
    }

    protected void submitActivation(VASFragment.Mode mode) {
        showView(progressView);
        // becomes true only when the request went through
        boolean isActive = false;
        AnalyticsTracker tracker = analyticsHolder.getTracker();
        try {
            boolean isVoice = (mode == Mode.ACTIVATE_VOICE);
            boolean isSms = (mode == Mode.ACTIVATE_MESSAGES);
            try {
                // Activation sends no input, only TRUE for the chosen service and null for the
                // other; any failure is reported through showError.
                mobileService.updateVas(null, (isVoice? Boolean.TRUE : null), (isSms? Boolean.TRUE : null));
                tracker.track((isVoice?"VALUE_ADDED_SERVICES_ACTIVITY__ACTIVATED__CALLS":"VALUE_ADDED_SERVICES_ACTIVITY__ACTIVATED__SMS"));
                isActive = true;
            } catch (Exception exception) {
                tracker.track((isVoice?"VALUE_ADDED_SERVICES_ACTIVITY__CALLS_ERROR":"VALUE_ADDED_SERVICES_ACTIVITY__SMS_ERROR"));
                showError(exception.getLocalizedMessage());
            }
        } finally {
            hideViews(progressView);
        }
        if (isActive) {
            switch (mode) {
                case ACTIVATE_VOICE:
                    // Success only updates the toggle, because the switch is already on from the
                    // user's flip.
                    voiceToggle.setActive(true);
                    break;
                case ACTIVATE_MESSAGES:
                    smsToggle.setActive(true);
                    break;
                default:
                    break;
            }
        } else {
            switch (mode) {
                case ACTIVATE_VOICE:
                    // On failure the switch goes off again, matching the toggle that is still
                    // inactive.
                    uncheck(voiceSwitch);
                    break;
                case ACTIVATE_MESSAGES:
                    uncheck(smsSwitch);
                    break;
                default:
                    break;
            }
        }
    }

    protected void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    protected void showDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    protected String getScreenName() {
        return "VAS";
    }

    /**
     * Each mode names one service and one direction; the dialog and submit handlers ignore modes
     * of the other direction through their default branches.
     */
    protected enum Mode {

        ACTIVATE_VOICE,
        DEACTIVATE_VOICE,
        ACTIVATE_MESSAGES,
        DEACTIVATE_MESSAGES;

    }

}
