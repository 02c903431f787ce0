package at.galvevio.android.meina1.mwc.core

import at.galvevio.android.meina1.mwc.core.exception.HttpClientNotInitializedException
import at.galvevio.android.meina1.mwc.core.exception.http.HttpMiddlewareException
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import oauth.signpost.exception.OAuthCommunicationException
import oauth.signpost.exception.OAuthExpectationFailedException
import oauth.signpost.exception.OAuthMessageSignerException
import at.galvevio.android.meina1.util.ResourceConfig
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import cookie.AppCookieStore
import cookie.CookieJarAdapter
import oauth.AppOAuthConsumer
import oauth.OAuthConsumerHolder
import oauth.signpost.OAuthConsumer
import okhttp3.Authenticator
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import session.SubscriptionManager
import signing.SignRequest
import subscriber.Subscriber
import tracing.addCorrelationHeaders
import java.net.CookiePolicy
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * HTTP Client class.
 */
class HttpClient : KoinComponent, HttpService {
    // context provider
    private val authorizationContextLazy: Lazy<AuthorizationContext> = inject()

    //session storage
    private val sessionStoreLazy: Lazy<SubscriptionManager> = inject()

    // cookie store
    private val cookieStoreLazy: Lazy<AppCookieStore> = inject()

    // base http client witch is the basis
    private val baseClient: OkHttpClient

    // http client providing authentication
    private var authenticatingClient: OkHttpClient? = null

    // http client without redirects, used during redirects
    private var plainClient: OkHttpClient? = null

    // oauth consumer bound to the last requested client
    private var oauthConsumerHolder: OAuthConsumerHolder? = null

    // last context used to setup the http client
    private var lastAuthorizationContext: AuthorizationContext? = null

    /**
     * Returns the current authorization context.
     *
     * @return the current authorization context
     */
    val authorizationContext: AuthorizationContext
        get() = authorizationContextLazy.value

    /**
     * Resets the oAuth consumer and reinitializes http clients according to the authorization
     * context.
     */
    @Synchronized
    fun resetClientIfContextChanged() {
        AuthorizationContext.toLoggableString(lastAuthorizationContext)
        AuthorizationContext.toLoggableString(this.authorizationContext)
        // Clients and consumer are rebuilt when nothing is set up yet or the stored context no
        // longer equals the current one.
        if (lastAuthorizationContext == null || lastAuthorizationContext != this.authorizationContext) {
            // Everything is cleared before rebuilding, so if initializeClients throws,
            // lastAuthorizationContext stays null and the next call tries again.
            this.authenticatingClient = null
            this.plainClient = null
            this.oauthConsumerHolder = null
            this.lastAuthorizationContext = null

            initializeClients()
        }
    }

    /**
     * Drops the http clients and the oAuth consumer, so the next call sets them up again for the
     * then current authorization context.
     */
    @Synchronized
    fun reset() {
        this.authenticatingClient = null
        this.plainClient = null
        this.oauthConsumerHolder = null
        this.lastAuthorizationContext = null
    }

    /**
     * The cookie policy is set on the shared store before the jar adapter wraps it, so every
     * client built from baseClient accepts all cookies.
     */
    init {
        // set cookie policy
        cookieStoreLazy.value.cookiePolicy = CookiePolicy.ACCEPT_ALL
        // setup client
        val builder = OkHttpClient.Builder()
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .connectTimeout(CONNECT_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true) // if some connection problem occurs, retry as connection could be broken
            .cookieJar(CookieJarAdapter(cookieStoreLazy.value))

        // restrict cipher suites if enabled by the remote config
        if (MeinA1RemoteConfig.getBoolean("restrict_tls")) {
            // Starts from an existing ConnectionSpec and narrows its cipher suites to the five
            // listed.
            val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(
                    CipherSuite.TLS_AES_128_GCM_SHA256,
                    CipherSuite.TLS_AES_256_GCM_SHA384,
                    CipherSuite.TLS_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384
                )
                .build()

            // This replaces the whole spec list, so every connection must negotiate one of the
            // listed suites or fail the handshake.
            builder.connectionSpecs(Collections.singletonList(spec))
        }

        // The remote flag is read only here, so a later change to restrict_tls needs a new
        // HttpClient instance.
        baseClient = builder.build()
    }

    /**
     * Executes http request with the applied parameters. It will sign the request with oauth if
     * necessary. The method will also add specific http header fields.
     *
     * @param request      the request
     * @param caller       the caller address. Is nullable.
     * @param authenticate boolean whether using authentication or not
     * @param addParams    boolean whether adding additional request params or not
     * @param subscriber   the subscriber to use, may be null in that case, the current logged in user is used
     * @return the response of the call
     */
    @Throws(
        HttpClientNotInitializedException::class,
        OAuthCommunicationException::class,
        OAuthExpectationFailedException::class,
        OAuthMessageSignerException::class
    )
    /**
     * The caller must close the returned Response, or its connection is not released back to the
     * shared pool.
     */
    fun execute(
        request: Request.Builder, caller: String? = null, authenticate: Boolean = true,
        addParams: Boolean = true, subscriber: Subscriber? = null
    ): Response {
        // add current contextual parameters
        if (addParams && sessionStoreLazy.value.hasContract()) {
            // An explicit subscriber overrides the logged-in one. Nothing is added unless
            // addParams is set and the session has a contract.
            for ((key, value) in (subscriber ?: sessionStoreLazy.value.getCurrentSubscriber()).getRequestHeaders()) {
                // Null values are sent as an empty string rather than skipped.
                request.addHeader(key, value ?: "")
            }
        }

        // add middleware headers
        val middlewareHeaders = HashMap<String, String>()
        // HashMap iteration order is not defined, so these three entries are applied in no fixed
        // order.
        middlewareHeaders[MiddlewareHeader.CLIENT_CHANNEL.getName()] = "MEIN-A1-APP"
        middlewareHeaders[MiddlewareHeader.CLIENT_VERSION.getName()] = "26.3.0"
        middlewareHeaders[MiddlewareHeader.USER_AGENT.getName()] = UserAgent.userAgent
        for ((key, value) in middlewareHeaders) {
            request.addHeader(key, value)
        }

        // sign calls unless credentials or auto login are used
        when (authorizationContext.loginType) {
            // A null login type is also sent unsigned, even though initializeClients still sets up
            // an OAuth consumer for it.
            LoginType.CREDENTIALS,
            LoginType.OAUTH_AUTOLOGIN,
            null -> {
            }

            else -> {
                // setup oauth
                val signRequest = SignRequest()
                signRequest.requestBuilder = request
                signRequest.caller = caller
                // The oAuthConsumer getter resets the clients first, so signing uses the consumer
                // for the current context.
                this.oAuthConsumer.consumer.sign(signRequest)
            }
        }

        // This runs after signing, on the same builder.
        addCorrelationHeaders(request)

        // build the request
        val httpRequest = request.build()
        // reset client if context has changed
        resetClientIfContextChanged()
        // if authentication is necessary use authentication client
        if (authenticate) {
            // if use authentication
            val client = authenticatingClient
            return if (client != null) {
                // This client follows redirects.
                client.newCall(httpRequest).execute()
            } else {
                throw HttpClientNotInitializedException()
            }
        } else {
            // otherwise use plain client
            val client = plainClient
            return if (client != null) {
                // This client does not follow redirects, so a 3xx response comes back to the
                // caller unchanged.
                client.newCall(httpRequest).execute()
            } else {
                throw HttpClientNotInitializedException()
            }
        }
    }

    /**
     * Returns a new oauth consumer with token and token secret used for auto login
     *
     * @return the oauth consumer
     */
    suspend fun getNewAutoLoginConsumer(dpu: Boolean): OAuthConsumer = withContext(Dispatchers.IO) {
            val tokenParams = HashMap<String, String>()
            // Without dpu the map is empty rather than null, unlike the IDA variant below.
            if (dpu) {
                tokenParams["x_eap_token_type"] = "APP"
            }
            return@withContext this@HttpClient.oAuthConsumer.newAutoLoginConsumer(
                tokenParams,
                "oauth/autologin/token"
            )
        }

    /**
     * Returns a new oauth consumer with token and token secret used for auto login
     *
     * @return the oauth consumer
     */
    suspend fun getNewAutoLoginConsumerWithIda(): OAuthConsumer = withContext(Dispatchers.IO) {
            return@withContext this@HttpClient.oAuthConsumer.newAutoLoginConsumer(
                null,
                "oauth/autologin/token/ida"
            )
        }

    /**
     * Returns a new oauth consumer with token and token secret used for tan auth
     *
     * @param token the token used for tan auth
     * @return the oauth consumer
     */
    suspend fun getOAuthConsumerWithTan(token: String): OAuthConsumer = withContext(Dispatchers.IO) {
            val tokenParams = HashMap<String, String>()
            tokenParams["tan_auth_token"] = token
            val result = this@HttpClient.oAuthConsumer.newConsumer(
                tokenParams,
                "oauth/token/tanauth",
                "oauth/app_interface.html"
            )
            return@withContext result
        }

    /**
     * Gets the oauth consumer. If the consumer currently bound to the current authorization
     * context, it will be reused. Otherwise a new consumer is created.
     *
     * @return OAuthConsumer
     */
    val oAuthConsumer: OAuthConsumerHolder
        get() {
            return synchronized(this) {
                resetClientIfContextChanged()
                // Under CREDENTIALS login, initializeClients leaves the holder null, so this getter
                // throws. Only the other login types may use it.
                this.oauthConsumerHolder!!
            }
        }

    /**
     * Initialize http clients
     */
    private fun initializeClients() {
        // CREDENTIALS uses HTTP digest auth and no OAuth. Every other type, including null, uses
        // OAuth signing with no HTTP authenticator.
        when (authorizationContext.loginType) {
            LoginType.CREDENTIALS -> {
                val username = authorizationContext.username
                val password = authorizationContext.password
                // setup user name and password
                val authenticator = DigestAuthenticator(Credentials(username, password))
                // create clients with login capabilities
                this.authenticatingClient = buildClient(authenticator, true)
                // disable auto redirect
                this.plainClient = buildClient(authenticator, false)

                //reset oauth
                this.oauthConsumerHolder = null

                // context is up to date
                lastAuthorizationContext = authorizationContext.clone()
            }

            else // default flow
            -> {
                // With Authenticator.NONE, a 401 challenge is not retried and reaches the caller
                // as a response.
                val authenticator = Authenticator.NONE
                // setup client with support for authentication
                this.authenticatingClient = buildClient(authenticator, true)
                // client for managing redirects manually
                this.plainClient = buildClient(authenticator, false)

                // setup default oauth
                setupOAuthConsumer()

                // context is up to date
                lastAuthorizationContext = authorizationContext.clone()
            }
        }
    }


    /**
     * Creates basic HTTP client including authenticator
     *
     * @param authenticator     the authenticator to use
     * @param authenticateCalls the boolean whether to authenticate the client
     * @return the basic client including authenticator
     */
    private fun buildClient(authenticator: Authenticator, authenticateCalls: Boolean): OkHttpClient {
        // newBuilder shares baseClient's connection pool, dispatcher, timeouts and cookie jar.
        val builder = baseClient.newBuilder()
            .authenticator(authenticator)

        // authenticateCalls only controls redirect following; the authenticator is applied in both
        // modes.
        if (!authenticateCalls) {
            // disable redirects in this mode.
            builder.followRedirects(false)
            builder.followSslRedirects(false)
        }

        return builder.build()
    }

    /**
     * Create oauth consumer from profile set the token and secret.
     *
     */
    private fun setupOAuthConsumer() {
        // An absent key gives null. A non-string value throws ClassCastException here. This must
        // run after authenticatingClient is built, because the holder receives it.
        val dpu: String? = ResourceConfig.configValues["OAUTH_SCOPE_PARAM"] as String?
        // create new signed Consumer with scope app
        this.oauthConsumerHolder = OAuthConsumerHolder(AppOAuthConsumer(dpu), authenticatingClient)
        // set access token if available
        this.oauthConsumerHolder?.consumer
            ?.setTokenWithSecret(authorizationContext.oAuthToken, authorizationContext.oAuthTokenSecret)
    }

    /**
     * Requests a tan sms.
     */
    suspend fun requestSmsTan(tan: String) {
        withContext(Dispatchers.IO) {
            val builder = Request.Builder()
                .url(
                    URL(
                        ServiceUrlHelper.buildUrl(
                            true,
                            TanConfig.TAN_ROOT
                        ) + TanConfig.TAN_GET + TanConfig.TAN_SMS_SUFFIX + "?msisdn=" + URLEncoder.encode(tan, "UTF-8")
                    )
                )
            // authenticate=false sends the request through plainClient, so redirects are not
            // followed. A number the gateway refuses fails the request.
            execute(builder, null, authenticate = false).use { response ->
                if (!response.isSuccessful) throw HttpMiddlewareException(response.message, response.code)
            }
        }
    }

    override fun execute(request: Request.Builder, json: String?): Response = execute(request, json, true)

    override fun execute(request: Request.Builder, json: String?, requiresSession: Boolean): Response =
        execute(request, json, requiresSession, false)

    /** The line the requests sent on this thread are for, set by [forLine]; null: the session's. */
    private val line = ThreadLocal<Subscriber?>()

    /** Runs send; the requests it sends on this thread carry the given line's headers alone (null: the session's). */
    fun <T> forLine(subscriber: Subscriber?, send: () -> T): T {
        line.set(subscriber)
        try {
            return send()
        } finally {
            line.remove()
        }
    }

    /**
     * Sends the request authenticated; the subscriber headers (of the line set by [forLine], else of
     * the session's) are added only when a session is required or a line set, and the target is a
     * middleware service.
     */
    override fun execute(
        request: Request.Builder, json: String?, requiresSession: Boolean, requireJava: Boolean
    ): Response {
        val built = request.build()
        log(true, built.url.toUrl(), json, built.headers, null, null)
        val subscriber = line.get()
        return execute(request, null, authenticate = true, addParams = (requiresSession || subscriber != null) && !requireJava, subscriber = subscriber)
    }

    override fun log(isRequest: Boolean, url: URL?, json: String?, headers: Headers?, statusCode: Int?, content: String?) {
        val message = StringBuilder(if (isRequest) "Request " else "Response ").append(url)
        if (statusCode != null) message.append(" [").append(statusCode).append(']')
        headers?.forEach { (name, value) -> message.append('\n').append(name).append(": ").append(value) }
        (json ?: content)?.let { message.append('\n').append(it) }
        logger.fine(message.toString())
    }

    companion object {
        private val logger: Logger = Logger.getLogger(HttpClient::class.java.simpleName)
        // timeout for every service call in milli seconds
        @JvmField
        val CONNECT_TIMEOUT_MS: Int = if (ResourceConfig.isLoadTest == 1) 20000 else 10000
    }
}
