package signing

import oauth.signpost.http.HttpRequest
import okhttp3.Request
import okio.Buffer
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * An OkHttp request under construction, as the OAuth signer sees it: the signer reads method, url,
 * headers and body from the builder and writes the Authorization header back into it.
 */
class SignRequest : HttpRequest {

    // the request to sign
    lateinit var requestBuilder: Request.Builder

    // the caller address, may be null
    var caller: String? = null

    // a snapshot of the builder's current state
    private fun current(): Request = requestBuilder.build()

    override fun getMethod(): String = current().method

    override fun getRequestUrl(): String = current().url.toString()

    override fun setRequestUrl(url: String) {
        requestBuilder.url(url)
    }

    override fun setHeader(name: String, value: String) {
        requestBuilder.header(name, value)
    }

    override fun getHeader(name: String): String? = current().header(name)

    override fun getAllHeaders(): Map<String, String> {
        val headers = current().headers
        val result = HashMap<String, String>()
        for (name in headers.names()) {
            result[name] = headers[name] ?: ""
        }
        return result
    }

    override fun getMessagePayload(): InputStream? {
        val body = current().body ?: return null
        val buffer = Buffer()
        body.writeTo(buffer)
        return ByteArrayInputStream(buffer.readByteArray())
    }

    override fun getContentType(): String? = current().body?.contentType()?.toString()

    override fun unwrap(): Any = requestBuilder
}
