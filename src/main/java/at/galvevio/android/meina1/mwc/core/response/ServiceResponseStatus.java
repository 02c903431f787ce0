/*
 * Mutable holder for the status part of a service response: an integer status code, several text
 * fields and a Reason object, each exposed through a getter and setter pair. The status code is a
 * primitive, so it reads as 0 until set, while every other field reads as null.
 */
package at.galvevio.android.meina1.mwc.core.response;

public class ServiceResponseStatus {
    private int statusCode;

    /**
     * Protected, like backendAbbv and cause, so subclasses can assign it directly without going
     * through the setter.
     */
    protected String requestUid;

    private String displayMessage;

    private String errorMessage;

    private String vk;

    protected String backendAbbv;

    protected String cause;

    private String msisdn;

    /**
     * Stored exactly as passed to the setter, with no copy or validation.
     */
    private Reason reason;

    public String getBackendAbbv() {
        return backendAbbv;
    }

    public String getCause() {
        return cause;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Reason getReason() {
        return reason;
    }

    public String getRequestUid() {
        return requestUid;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getVk() {
        return vk;
    }

    public void setBackendAbbv(String backendAbbv) {
        this.backendAbbv = backendAbbv;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setReason(Reason reason) {
        this.reason = reason;
    }

    public void setRequestUid(String requestUid) {
        this.requestUid = requestUid;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }

}
