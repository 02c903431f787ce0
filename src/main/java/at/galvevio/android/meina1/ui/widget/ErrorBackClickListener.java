package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class ErrorBackClickListener implements View.OnClickListener {
    public final ErrorActionCallback callback;

    public ErrorBackClickListener(ErrorActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Calls onRetry, not onMainButtonClick. The retry listener calls onMainButtonClick instead.
        this.callback.onRetry();
    }
}
