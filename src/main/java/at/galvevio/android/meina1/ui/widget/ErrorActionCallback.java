package at.galvevio.android.meina1.ui.widget;

/**
 * On click, ErrorBackClickListener triggers onRetry and ErrorRetryClickListener triggers onMainButtonClick.
 */
public interface ErrorActionCallback {
    void onRetry();

    void onMainButtonClick();
}
