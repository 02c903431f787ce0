package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class ErrorRetryClickListener implements View.OnClickListener {
    public final ErrorActionCallback callback;

    public ErrorRetryClickListener(ErrorActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Calls onMainButtonClick, not onRetry. ErrorBackClickListener is the one that calls onRetry.
        this.callback.onMainButtonClick();
    }
}
