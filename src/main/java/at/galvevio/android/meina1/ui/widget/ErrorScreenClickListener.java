package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class ErrorScreenClickListener implements View.OnClickListener {
    public final ErrorScreenView view;

    public ErrorScreenClickListener(ErrorScreenView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // Sends the report, which shows the report success state.
        this.view.sendErrorReport();
    }
}
