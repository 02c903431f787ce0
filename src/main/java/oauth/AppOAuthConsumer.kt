package oauth

import at.galvevio.android.meina1.util.ResourceConfig
import oauth.signpost.AbstractOAuthConsumer
import oauth.signpost.http.HttpRequest
import signing.SignRequest

/**
 * The app's OAuth 1.0a consumer: key and secret, by default from the app config (OAUTH_CONSUMER_KEY,
 * OAUTH_CONSUMER_SECRET), and the scope sent when a token is requested. It signs OkHttp requests
 * handed over as [SignRequest].
 */
class AppOAuthConsumer(consumerKey: String?, consumerSecret: String?, val scope: String?) :
    AbstractOAuthConsumer(consumerKey, consumerSecret) {

    constructor(scope: String?) : this(
        ResourceConfig.configValues["OAUTH_CONSUMER_KEY"],
        ResourceConfig.configValues["OAUTH_CONSUMER_SECRET"],
        scope
    )

    override fun wrap(request: Any): HttpRequest = request as SignRequest

    /**
     * A consumer with the same key, secret and scope and no token.
     */
    fun copy(): AppOAuthConsumer = AppOAuthConsumer(consumerKey, consumerSecret, scope)
}
