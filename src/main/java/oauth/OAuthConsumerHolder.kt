package oauth

import at.galvevio.android.meina1.mwc.core.ServiceUrlHelper
import oauth.signpost.AbstractOAuthProvider
import oauth.signpost.OAuth
import oauth.signpost.OAuthConsumer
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
 * The OAuth consumer of the current authorization context, and the token requests that give new
 * consumers, sent through the given client to the token endpoints of the gateway.
 */
class OAuthConsumerHolder(val consumer: AppOAuthConsumer, private val client: OkHttpClient?) {

    /**
     * Requests a token at the gateway's [tokenPath] (auto login: the network identifies the caller)
     * and returns a new consumer holding it.
     */
    fun newAutoLoginConsumer(tokenParams: Map<String, String>?, tokenPath: String): OAuthConsumer {
        val tokenUrl = ServiceUrlHelper.buildUrl(true, tokenPath)
        return requestToken(tokenParams, tokenUrl, tokenUrl)
    }

    /**
     * Requests a token at the gateway's [tokenPath], [authorizationPath] being the page where a user
     * would authorize it, and returns a new consumer holding it.
     */
    fun newConsumer(tokenParams: Map<String, String>?, tokenPath: String, authorizationPath: String): OAuthConsumer {
        return requestToken(
            tokenParams,
            ServiceUrlHelper.buildUrl(true, tokenPath),
            ServiceUrlHelper.buildUrl(true, authorizationPath)
        )
    }

    private fun requestToken(tokenParams: Map<String, String>?, tokenUrl: String, authorizationUrl: String): OAuthConsumer {
        val newConsumer = consumer.copy()
        val params = ArrayList<String>()
        consumer.scope?.let {
            params.add("scope")
            params.add(it)
        }
        tokenParams?.forEach { (key, value) ->
            params.add(key)
            params.add(value)
        }
        val provider = OkHttpOAuthProvider(tokenUrl, tokenUrl, authorizationUrl, client!!)
        // fails with OAuthNotAuthorizedException on 401, OAuthCommunicationException otherwise
        provider.retrieveRequestToken(newConsumer, OAuth.OUT_OF_BAND, *params.toTypedArray())
        return newConsumer
    }
}
