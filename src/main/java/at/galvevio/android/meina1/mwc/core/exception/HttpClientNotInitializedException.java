/*
 * Checked exception that reports the same fixed message in every case.
 */
package at.galvevio.android.meina1.mwc.core.exception;

public class HttpClientNotInitializedException extends Exception {
    @Override
    public String getMessage() {
        return "HttpClient not initialized";
    }
}
