/*
 * An IOException that also carries an integer status code; the two-argument constructor delegates
 * to the three-argument one with a null cause.
 */
package at.galvevio.android.meina1.mwc.core.exception;

import java.io.IOException;

public class HttpException extends IOException {

    private final int statusCode;

    public HttpException(final String detailMessage, final int statusCode) {
        this(detailMessage, statusCode, null);
    }

    public HttpException(final String detailMessage, final int statusCode, final Throwable throwable) {
        super(detailMessage, throwable);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
