/*
 * Carries the user-facing text of a middleware failure, plus status details that are filled in
 * afterwards through setters. The caching client treats an exception that has a cause as a network
 * failure and sends only those again.
 */
package at.galvevio.android.meina1.mwc.core.exception;

/**
 * Base of every failure the middleware layer reports. The localized message is what the app
 * shows; the middleware status details (error code, reason, request id) are attached when known.
 */
public class MiddlewareException extends Exception {
    private static final long serialVersionUID = 3719207258550026605L;

    private String localizedMessage;

    /**
     * Stays 0 until set, unlike reasonCode, which stays null.
     */
    private int errorCode;

    private String errorMessage;

    private Integer reasonCode;

    private String reasonText;

    private String requestUid;

    public MiddlewareException() {
        super();
    }

    /**
     * The clientError flag is not kept; only the text is stored, as both the message and the
     * localized message.
     */
    public MiddlewareException(final String localizedMessage, final boolean clientError) {
        super(localizedMessage);
        this.localizedMessage = localizedMessage;
    }

    public MiddlewareException(final String localizedMessage, final Throwable cause) {
        super(localizedMessage, cause);
        this.localizedMessage = localizedMessage;
    }

    @Override
    public String getLocalizedMessage() {
        return localizedMessage;
    }

    /**
     * After the no-argument constructor this is the only source of text, because getMessage falls
     * back to it.
     */
    public void setLocalizedMessage(final String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    @Override
    public String getMessage() {
        // Example: new MiddlewareException() followed by setLocalizedMessage("Offline") makes
        // getMessage() return "Offline", because the superclass message is null.
        final String message = super.getMessage();
        return message != null ? message : localizedMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(final Integer reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(final String reasonText) {
        this.reasonText = reasonText;
    }

    public String getRequestUid() {
        return requestUid;
    }

    public void setRequestUid(final String requestUid) {
        this.requestUid = requestUid;
    }

    @Override
    public String toString() {
        // With no details set, this reads "MiddlewareException[errorCode=0, reasonCode=null,
        // requestUid=null]: Offline".
        return getClass().getSimpleName() + "[errorCode=" + errorCode + ", reasonCode=" + reasonCode
                + ", requestUid=" + requestUid + "]: " + getMessage();
    }
}
