/*
 * Pairs an N_2 request with a V_2 response in two final fields.
 */
package app.net;

import okhttp3.N_2;
import okhttp3.V_2;

public final class RequestResponsePair {
    public final N_2 request;
    public final V_2 response;

    public RequestResponsePair(N_2 request, V_2 response) {
        this.request = request;
        this.response = response;
    }
}
