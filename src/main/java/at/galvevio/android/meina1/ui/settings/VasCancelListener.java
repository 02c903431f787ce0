package at.galvevio.android.meina1.ui.settings;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, for example by back press or a touch outside, asks the VAS
 * fragment to disable its toggle.
 */
public final class VasCancelListener implements DialogInterface.OnCancelListener {
    public final VasFragment fragment;

    public VasCancelListener(VasFragment vasFragment) {
        this.fragment = vasFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int vasCode = VasFragment.VAS_CODE;
        this.fragment.disableToggle();
    }
}
