package at.galvevio.android.meina1.ui.widget;

/**
 * On click, ErrorBackClickListener triggers onRetry and ErrorRetryClickListener triggers onCancel.
 */
public interface ErrorActionCallback {
    void onRetry();

    void onCancel();
}
