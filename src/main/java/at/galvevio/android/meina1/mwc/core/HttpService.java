package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.exception.HttpClientNotInitializedException;

import java.io.IOException;
import java.net.URL;

import oauth.signpost.exception.OAuthException;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests the service client builds. The caller closes the returned response.
 */
public interface HttpService {

    /**
     * Sends the request with a session.
     */
    Response execute(Request.Builder request, String json)
            throws IOException, OAuthException, HttpClientNotInitializedException;

    Response execute(Request.Builder request, String json, boolean requiresSession)
            throws IOException, OAuthException, HttpClientNotInitializedException;

    /**
     * requireJava: the target is a plain web resource rather than a middleware service, so no
     * middleware parameters are added.
     */
    Response execute(Request.Builder request, String json, boolean requiresSession, boolean requireJava)
            throws IOException, OAuthException, HttpClientNotInitializedException;

    /**
     * Logs one request (isRequest true) or one response with its headers, status and body.
     */
    void log(boolean isRequest, URL url, String json, Headers headers, Integer statusCode, String content);
}
