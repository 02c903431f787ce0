/*
 * Gathers network details for one HTTP request: the resolved remote IP, selected response headers
 * and the device's DNS servers, and packs them into a JsonObject report. collectHeaders drives the
 * collection: it resolves the URL host, filters the connection's headers through isRelevantHeader
 * and appends the DNS servers. buildReport reads the collected state afterwards. headers and
 * dnsIps persist across calls, so collecting again overwrites header values but appends the DNS
 * servers a second time.
 */
package com.tm.dns

import com.tm.callback.JsonObject
import com.tm.callback.ResultProvider
import com.tm.log.SdkCore
import com.tm.util.DnsServers
import instrumentation.ViewClickBinder
import java.io.IOException
import java.net.InetAddress
import java.net.URL
import java.net.URLConnection

class ResponseInfoCollector {

    companion object {

        // Headers with the prefix X-NP- are kept, as well as these CDN headers
        val HEADER_WHITELIST: List<String> = listOf("X-NP-ST-Peer", "X-CDN-Pop", "X-CDN-Pop-IP", "X-CF1", "x-amz-cf-pop", "x-cache", "Server", "Via", "content-length")

        /**
         * Whitelist names match in any case, but the X-NP- prefix check is case-sensitive, so
         * "x-np-id" is dropped while "X-NP-Id" is kept.
         */
        fun isRelevantHeader(headerName: String?): Boolean {
            if (headerName == null) {
                return false
            }

            //we store these headers
            return (HEADER_WHITELIST.any { it.equals(headerName, ignoreCase = true) }
                    || headerName.startsWith("X-NP-"))
        }

    }

    var remoteIp: String? = null
    val headers: MutableMap<String, String> = HashMap()
    val dnsIps: MutableList<String> = ArrayList()

    fun buildReport(): JsonObject {
        val ccCheckerHeaders = JsonObject()

        // Any casing of the CloudFront pop header, such as "X-Amz-Cf-Pop", is reported under the
        // lower-case key. Other names keep the casing the connection returned.
        for ((key1, value) in headers) {
            //beautify cloudfront
            val key = if (key1.equals("x-amz-cf-pop", ignoreCase = true)) "x-amz-cf-pop" else key1

            ccCheckerHeaders.putString(key, value)
        }

        val jsonObject = JsonObject()

        jsonObject.put(remoteIp, "rmIp")
        // IpMessageFactory turns each DNS server string into its own object with an ip field.
        jsonObject.putMapped("dnsIps", dnsIps, IpMessageFactory())
        jsonObject.put(ccCheckerHeaders, "hfields")

        return jsonObject
    }

    internal fun resolveHost(url: URL) {
        //resolve hostname to IP address and store it
        remoteIp = try {
            // A failed lookup is logged and gives an empty string, so remoteIp is null only if
            // resolveHost never ran.
            InetAddress.getByName(url.host)?.hostAddress ?: ""
        } catch (e: Exception) {
            SdkCore.logException(e)
            ""
        }
    }

    fun collectHeaders(url: URL, connection: URLConnection?) {
        if (connection == null) {
            return
        }

        resolveHost(url)

        // Any failure here, including the rethrown header IOException, is logged so that
        // collectDnsServers still runs. A null connection returns earlier and skips it.
        try {
            ViewClickBinder.beforeHeaders(connection)
            val headerFields = try {
                val headers1 = connection.headerFields
                ViewClickBinder.afterHeaders(connection)
                headers1
            } catch (e: IOException) {
                ViewClickBinder.onHeaderError(connection, e)
                throw e
            }

            for (headerName in headerFields.keys) {
                //choose only those headers, which are interesting
                if (headerName == null || !isRelevantHeader(headerName)) {
                    continue
                }
                //it doesn't matter if it was more than one entry for the same field
                //so we simply take the last entry and override previous one
                val headerValues = headerFields[headerName]
                // Takes the last value, so ["a", "b"] gives "b". A null list becomes an empty
                // string and is skipped below.
                val value = headerValues?.let { it[it.size - 1] }.orEmpty()

                //do not store empty headers
                if (value.isEmpty()) {
                    continue
                }

                headers[headerName] = value
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }

        collectDnsServers()
    }

    fun collectDnsServers() {
        val dnsServers = DnsServers.getDnsServers()
        for (server in dnsServers) {
            dnsIps.add(server.hostName)
        }
    }

    class IpMessageFactory : ResultProvider {
        override fun provide(o: Any): JsonObject {
            // A non-String item throws ClassCastException; dnsIps holds only strings.
            val ip = o as String
            val dnsIpMessage = JsonObject()
            dnsIpMessage.put(ip, "ip")
            return dnsIpMessage
        }
    }

}
