package cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.IOException
import java.net.CookieHandler

/**
 * Lets OkHttp keep its cookies in a java.net CookieHandler, so the OkHttp clients and everything
 * else reading the handler's store share one set of cookies.
 */
class CookieJarAdapter(private val cookieHandler: CookieHandler) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieStrings = cookies.map { it.toString() }
        try {
            cookieHandler.put(url.toUri(), mapOf("Set-Cookie" to cookieStrings))
        } catch (e: IOException) {
            // A cookie that cannot be stored is dropped; the response itself is unaffected.
            e.printStackTrace()
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookieHeaders = try {
            cookieHandler.get(url.toUri(), emptyMap())
        } catch (e: IOException) {
            e.printStackTrace()
            return emptyList()
        }

        var cookies: MutableList<Cookie>? = null
        for ((key, value) in cookieHeaders) {
            if (("Cookie".equals(key, ignoreCase = true) || "Cookie2".equals(key, ignoreCase = true)) && value.isNotEmpty()) {
                for (header in value) {
                    if (cookies == null) cookies = ArrayList()
                    cookies.addAll(decodeHeader(url, header))
                }
            }
        }
        return cookies ?: emptyList()
    }

    /**
     * A "Cookie" request header holds name=value pairs separated by ';' or ','. Values in double
     * quotes keep their quotes stripped.
     */
    private fun decodeHeader(url: HttpUrl, header: String): List<Cookie> {
        val result = ArrayList<Cookie>()
        var pos = 0
        val limit = header.length
        while (pos < limit) {
            var pairEnd = pos
            while (pairEnd < limit && header[pairEnd] != ';' && header[pairEnd] != ',') pairEnd++
            val pair = header.substring(pos, pairEnd)
            val equalsSign = pair.indexOf('=')
            val name = (if (equalsSign == -1) pair else pair.substring(0, equalsSign)).trim()
            if (name.isNotEmpty() && !name.startsWith("$")) {
                var value = if (equalsSign == -1) "" else pair.substring(equalsSign + 1).trim()
                if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length - 1)
                }
                result.add(Cookie.Builder().name(name).value(value).domain(url.host).build())
            }
            pos = pairEnd + 1
        }
        return result
    }
}
