/*
 * Pairs response content of any type with a status object; both start null and change only through
 * the setters.
 */
package at.galvevio.android.meina1.mwc.core.response;

public class ServiceResponse<T> {

    private T content;

    private ServiceResponseStatus status;

    public T getContent() {
        return content;
    }

    public ServiceResponseStatus getStatus() {
        return status;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setStatus(ServiceResponseStatus status) {
        this.status = status;
    }
}
