package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

import java.io.File;

/**
 * Receives the progress and the outcome of a download by the service client.
 */
public interface MobilboxCard {

    void onProgress(long totalBytes, long alreadyReadBytes);

    /**
     * Polled after each chunk; true stops the download.
     */
    boolean isAborted();

    void onCancel();

    void onSuccess(File file);

    void onError(MiddlewareException exception);
}
