package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.core.exception.http.HttpMiddlewareException;
import at.galvevio.android.meina1.mwc.core.response.ServiceResponseStatus;

import okhttp3.Request;

/**
 * Turns HTTP status codes and middleware statuses into MiddlewareExceptions.
 */
public interface ResponseHandler {

    /**
     * Throws for HTTP error statuses (4xx and 5xx except 503).
     */
    void handleResponse(Request request, int statusCode) throws HttpMiddlewareException;

    /** As handleResponse; an authenticated call sends no session or credentials broadcast. */
    void handleHttpStatus(Request request, int statusCode, boolean authenticated) throws HttpMiddlewareException;

    void checkStatus(ServiceResponseStatus status) throws MiddlewareException;
}
