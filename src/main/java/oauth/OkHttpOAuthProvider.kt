/*
 * Sends signpost's token requests to the gateway as form-encoded POSTs through the given OkHttp
 * client. retrieveToken splits the caller's custom parameters: those without the oauth_ prefix are
 * stored in formParameters, and the oauth_ ones go on to the superclass for the signed header. The
 * superclass then calls createRequest, which writes the stored parameters into the body of a
 * SignRequest, and sendRequest, which executes it. The field is shared between these calls, so
 * retrieveToken must run before createRequest.
 */
package oauth

import oauth.signpost.AbstractOAuthProvider
import oauth.signpost.OAuth
import oauth.signpost.OAuthConsumer
import oauth.signpost.http.HttpParameters
import oauth.signpost.http.HttpRequest
import oauth.signpost.http.HttpResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import signing.SignRequest
import java.io.InputStream

/**
 * Token requests (form-encoded POST) through an OkHttp client.
 */
class OkHttpOAuthProvider(
    requestTokenUrl: String, accessTokenUrl: String, authorizationUrl: String,
    private val client: OkHttpClient
) : AbstractOAuthProvider(requestTokenUrl, accessTokenUrl, authorizationUrl) {

    /** The token request's own parameters (scope, tan_auth_token …): the OAuth header carries only oauth_ ones. */
    private var formParameters: HttpParameters? = null

    override fun retrieveToken(consumer: OAuthConsumer, endpointUrl: String, customOAuthParams: HttpParameters?) {
        // With scope and oauth_callback given, only scope is kept for the form. A null argument
        // leaves the form empty.
        formParameters = customOAuthParams?.let { all ->
            HttpParameters().apply { all.keys.filterNot { it.startsWith("oauth_") }.forEach { put(it, all[it]) } }
        }
        // Only the oauth_ parameters reach the superclass, so the form parameters never appear in
        // the Authorization header.
        super.retrieveToken(consumer, endpointUrl, customOAuthParams?.getOAuthParameters())
    }

    override fun createRequest(endpointUrl: String): HttpRequest {
        // Each key is rendered as key=value and joined with &, giving for example
        // scope=…&tan_auth_token=…. Without stored parameters the body is empty.
        val form = formParameters?.let { p -> p.keys.joinToString("&") { p.getAsQueryString(it, false) } } ?: ""
        val request = SignRequest()
        request.requestBuilder = Request.Builder()
            .url(endpointUrl)
            .post(form.toByteArray().toRequestBody(OAuth.FORM_ENCODED.toMediaType()))
        return request
    }

    override fun sendRequest(request: HttpRequest): HttpResponse {
        // unwrap gives the SignRequest's builder, which by now carries the Authorization header
        // the signer wrote. execute blocks until the answer arrives.
        val response = client.newCall((request.unwrap() as Request.Builder).build()).execute()
        // unwrap returns the OkHttp response so that closeConnection can close it.
        return object : HttpResponse {
            override fun getStatusCode(): Int = response.code
            override fun getReasonPhrase(): String = response.message
            override fun getContent(): InputStream? = response.body?.byteStream()
            override fun unwrap(): Any = response
        }
    }

    override fun closeConnection(request: HttpRequest?, response: HttpResponse?) {
        (response?.unwrap() as Response?)?.close()
    }
}
