package la

import app.cytezo.CalbedexEnvironment

class HttpClientFactory {
    companion object {
        // Initialize the clientLazy
        private val clientLazy = lazy { HttpClientFactory().httpClient }

        // Public getter for the client
        val client: HttpClient get() = clientLazy.value
    }

    /**
     * Later assignments win: the environment's base URL (or the one the "BASE_URL" setting in
     * cytezo-settings points to, e.g. a test backend), a 5 s read timeout and no custom SSL
     * factory.
     */
    val httpClient: HttpClient = HttpClient().apply {
        baseUrl = ""
        readTimeout = 10_000
        baseUrl = CalbedexEnvironment.instance.sharedPrefs.getString("BASE_URL", null)
            ?: CalbedexEnvironment.instance.environment.baseUrl
        readTimeout = 5_000
        sslSocketFactory = null
    }
}
