package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ContentVisibilityObserver implements Observer {
    public final AutologinCallNumberFragment fragment;

    public ContentVisibilityObserver(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True (the TAN is being verified) shows the TAN widget's progress indicator, and false sets it
     * GONE. A null value throws when unboxed, and a missing widget means no change.
     */
    @Override
    public final void onChanged(Object value) {
        if (((Boolean) value).booleanValue()) {
            if (fragment.callNumberWidget != null) {
                fragment.callNumberWidget.getBinding().progress.setVisibility(View.VISIBLE);
            }
        } else if (fragment.callNumberWidget != null) {
            fragment.callNumberWidget.getBinding().progress.setVisibility(View.GONE);
        }
    }
}
