/*
 * Sends a single HTTP/1.1 GET over a plain socket, reads the response, and records a timestamp for
 * each phase in `timing`. The constructor builds the request bytes once. `connect()` must run
 * before `sendAndReadHeaders()`, because it sets the streams that method dereferences with `!!`.
 * `readBody()` relies on `headerEnd` and `responseHeaders` set by `sendAndReadHeaders()`, and
 * `fillRequestInfo()` copies the accumulated state into the shared result. Subclasses change
 * transport behaviour through `createSocket`, `getDefaultPort`, `configureSocket` and
 * `resetTiming`.
 */
package com.tm.dns

import com.tm.cell.DeviceUtils
import com.tm.httpmetrics.HttpConnectionDurations
import com.tm.httpmetrics.HttpConnectionResult
import com.tm.util.BinaryUtils
import com.tm.util.LineSeparators
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Wrapper class for HTTP connection.
 * Uses default DNS provided by Android
 */
open class HttpConnection @JvmOverloads constructor(val url: URL, val connectTimeout: Int = 30000) {

    //region Companion
    companion object {
        /**
         * Used so the If-Modified-Since date is written in GMT whatever the device time zone is.
         */
        val GMT = TimeZone.getTimeZone("GMT")

        /**
         * @param length number of initial bytes to scan
         * @param data   data
         * @param key    key to find. Cannot be greater than data
         * @return index of key in data or -1 if not found
         */
        internal fun indexOf(length: Int, data: ByteArray, key: ByteArray): Int {
            // Only `length` is checked against `data`. If `key` is longer than `length`, `len` is
            // negative, the loop never runs and -1 is returned.
            if (data.size < 0 || length < 0 || length > data.size) {
                throw IndexOutOfBoundsException()
            }
            var success: Boolean
            // This is the last start index at which the whole key still fits in the first `length`
            // bytes. Example: length 10 with a 4-byte key gives starts 0..6.
            val len = length - key.size
            var i = 0
            while (i <= len) {
                success = true
                for (j in key.indices) {
                    // Bytes are compared one by one, and the first mismatch abandons this start
                    // position.
                    if (key[j] != data[i + j]) {
                        success = false
                        break
                    }
                }
                if (success) {
                    return i
                }
                i++
            }
            return -1
        }

    }
    //endregion

    //region Members
    var socket: Socket? = null
    /**
     * Set by `connect()` from the connected socket; null before that.
     */
    private var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    /**
     * Running count of every byte received, header and body together; body bytes are counted but
     * not kept.
     */
    var bytesRead = 0
    /**
     * Index where the header block ends (start of the blank-line separator), or end of the first
     * line when no separator was found.
     */
    var headerEnd = 0
    /**
     * Target total byte count computed by `readBody()`.
     */
    private var bodyEnd = 0
    private var addressCount = 0
    /**
     * Position in the resolved address list of the address that connected.
     */
    private var addressIndex = 0
    var responseCode = 0

    /**
     * Raw bytes of the connected IP address; stays empty until a connect succeeds.
     */
    private var remoteAddress = ByteArray(0)

    /**
     * Receives the relevant response headers and DNS server information, then is handed to the
     * result.
     */
    private val  requestLog: ResponseInfoCollector = ResponseInfoCollector()

    /**
     * One result instance per connection. `connect()` writes host and port into it, and
     * `fillRequestInfo()` writes the rest, so repeated calls return the same object.
     */
    private val  requestInfo: HttpConnectionResult = HttpConnectionResult()

    // connection & request times
    val  timing = HttpConnectionDurations()

    /**
     * Replaced with the parsed headers once `sendAndReadHeaders()` completes.
     */
    var responseHeaders: HttpHeaders = HttpHeaders()

    /**
     * Stays null if date formatting fails, in which case the request omits the header.
     */
    var ifModifiedSince: String? = null
    //endregion

    //region Request buffers
    /**
     * Request bytes
     */
    val requestBytes: ByteArray
    /**
     * Response buffer
     */
    val readBuffer: ByteArray
    //endregion

    //region Init
    init {
        // build request headers

        try {
            // `Locale.US` keeps day and month names in English regardless of the device language,
            // as HTTP dates require.
            val f = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            f.timeZone = GMT
            // 2*24*60*60*1000 = 172,800,000 ms, so the date sent is 48 hours before now.
            ifModifiedSince = f.format(Date(DeviceUtils.getCurrentTimeMillis()-2*24*60*60*1000))
        } catch (e: Exception) {
            // exceptions in formatting should not break an request
            // we simply do not add the header
        }


        val modified = ifModifiedSince
        val host = url.host
        val builder = StringBuilder("GET ")
                .append(if (url.getPath().isEmpty()) "/" + url.file else url.file)
                .append(" HTTP/1.1\r\n")
                .append("Accept-Encoding:gzip,deflate\r\n")
                .append("Connection:close\r\n")
                .append("Accept:*/*\r\n")
                .append("Host:").append(host).append("\r\n")
        if (modified != null) {
            builder.append("If-Modified-Since:").append(modified).append("\r\n")
        }
        // The empty line terminates the request header block.
        builder.append("\r\n")
        requestBytes = builder.toString().toByteArray()
        // init buffer
        readBuffer = ByteArray(8192)
    }
    //endregion

    fun fillRequestInfo(errorCode: Int, errorMessage: String?): HttpConnectionResult {
        // Call after reading. Content length is 0 when the header is missing or not an integer.
        val result = requestInfo

        result.contentLength = responseHeaders.getContentLength()
        result.httpCode = responseCode
        result.headerLength = headerEnd
        result.byteCount = bytesRead
        result.errorCode = errorCode
        result.errorMessage = errorMessage ?: ""
        result.addressLength = addressCount
        result.addressIndex = addressIndex
        result.addressRaw = remoteAddress
        result.responseHeaders = responseHeaders

        result.connectionLogger = requestLog

        result.durations = timing

        return result
    }

    //region Socket Handling
    fun close() {
        // The finish time is stamped before closing. Stream and socket failures are ignored so
        // that `close()` does not throw for them, and the socket field is cleared either way.
        timing.finishTestTs = DeviceUtils.getCurrentTimeMillis()

        BinaryUtils.closeQuietly(inputStream)
        BinaryUtils.closeQuietly(outputStream)
        try {
            socket?.close()
        } catch (e: IOException) {
            // ignore. if socket cannot be closed, we have nothing we can do
        } finally {
            socket = null
        }
    }

    /**
     * Runs after the TCP connect succeeds but before the address is recorded. An IOException
     * thrown here makes `connect()` treat this address as failed.
     */
    open protected fun configureSocket(socket: Socket) {
        // do nothing
    }


    /**
     * shared request and response handling
     */
    fun sendAndReadHeaders() {
        // send request
        timing.sendRequestStartTs = DeviceUtils.getCurrentTimeMillis()

        val o = outputStream
        // Throws if `connect()` has not been called.
        o!!.write(requestBytes)
        o.flush()

        timing.sendRequestStopTs = DeviceUtils.getCurrentTimeMillis()

        // read response
        // read headers end
        timing.readResponseStartTs = DeviceUtils.getCurrentTimeMillis()

        val buf = readBuffer
        // Remaining free space in the 8192-byte buffer.
        var left = buf.size

        timing.readStreamStartTs = DeviceUtils.getCurrentTimeMillis()

        var len = inputStream!!.read(buf, 0, left)

        timing.readStreamStopTs = DeviceUtils.getCurrentTimeMillis()

        var headEndIndex = -1
        var offset = 0
        while (len > 0) {
            bytesRead += len
            // Each pass rescans everything read so far, so a separator split across two reads is
            // still found.
            headEndIndex = indexOf(bytesRead, buf, LineSeparators.DOUBLE_CRLF)
            if (headEndIndex >= 0) {
                break
            }
            // The next read appends after the bytes already held. Once `left` reaches 0, `read`
            // with length 0 returns 0 and the loop ends, so headers longer than the buffer fall
            // through to the check below.
            offset += len
            left -= len

            timing.readStreamStartTs = DeviceUtils.getCurrentTimeMillis()

            len = inputStream!!.read(readBuffer, offset, left)

            timing.readStreamStopTs = DeviceUtils.getCurrentTimeMillis()
        }

        if (headEndIndex < 0) {
            // Without a blank line, the end of the first line is used instead; with neither, the
            // response is rejected.
            headEndIndex = HttpConnection.indexOf(bytesRead, buf, LineSeparators.CRLF)
            if (headEndIndex < 0) {
                throw IOException("Invalid response headers")
            }
        }
        headerEnd = headEndIndex

        timing.readResponseStopTs = DeviceUtils.getCurrentTimeMillis()

        // parse headers
        timing.parseResponseStartTs = DeviceUtils.getCurrentTimeMillis()

        val t = Tracker()
        // Decodes the whole buffer, including unfilled bytes and any body bytes already read;
        // parsing stops at the first empty line.
        val str = String(buf)
        val r = BufferedReader(StringReader(str))

        val response = r.readLine()!!

        var code = -1
        try {
            // Example: "HTTP/1.1 200 OK" splits on spaces to "200", giving 200. A missing or
            // non-numeric second token leaves -1.
            code = response.split(" ").get(1).toInt()
        } catch (e: Exception) {
            // ignore. pass -1. invalid response code
        }
        t.index = code

        val headers = t.buffer
        //parse header parameter
        var line: String? = r.readLine()
        // Stops at the empty line separating headers from body, or at the end of the text.
        while (line != null && line.length > 0) {
            val index = line.indexOf(":")
            if (index == -1) {
                throw IOException("Invalid Header Parameter: $line")
            }
            // The line is split at the first colon, so "Date: 12:00" keeps "12:00" as the value. A
            // repeated header name overwrites the earlier value.
            headers.headers[line.substring(0, index).trim()] = line.substring(index + 1).trim()
            line = r.readLine()
        }


        // process headers
        responseCode = t.index

        val responseHeaders = headers
        this.responseHeaders = responseHeaders

        timing.parseResponseStopTs = DeviceUtils.getCurrentTimeMillis()

        val result = responseHeaders

        val connectionLogger = requestLog

        connectionLogger.resolveHost(url)

        // collect relevant headers
        for (header in result.headers.entries) {
            val key = header.key
            val value = header.value

            // it is possible that header has key, but value is empty (header: "")
            if (ResponseInfoCollector.isRelevantHeader(key) && value?.length ?: 0 > 0) {
                connectionLogger.headers[key] = value!!
            }
        }
        // put DNS servers to logger
        connectionLogger.collectDnsServers()
    }

    protected open fun createSocket(): Socket {
        return Socket()
    }

    protected open fun getDefaultPort(): Int {
        return 80
    }

    open fun resetTiming() {
        timing.tcpHandshakeStartTs = 0L
        timing.tcpHandshakeStopTs = 0L
    }

    fun connect() {
        // init socket address
        val host = url.host
        // `URL.port` is -1 when no port is written, so the subclass default is used instead.
        var port = url.port
        if (port <= 0) {
            port = getDefaultPort()
        }

        // store target host and port in the result
        val result = requestInfo
        result.host = host
        result.port = port

        timing.startTestTs = DeviceUtils.getCurrentTimeMillis()
        timing.connectStartTs = timing.startTestTs
        timing.dnsLookupStartTs = timing.startTestTs

        // If resolution fails, this throws before any socket is created and `dnsLookupStopTs` is
        // never set.
        val addresses = InetAddress.getAllByName(host)

        timing.dnsLookupStopTs = DeviceUtils.getCurrentTimeMillis()

        addressCount = addresses.size

        var socket: Socket? = null
        // Addresses are tried in resolution order. `resetTiming()` on each attempt means the
        // handshake timestamps describe only the last attempt.
        for (i in 0 until addressCount) {
            socket = createSocket()
            val address = addresses[i]


            resetTiming()
            try {
                timing.tcpHandshakeStartTs = DeviceUtils.getCurrentTimeMillis()

                val socketAddress = InetSocketAddress(address, port)
                socket.connect(socketAddress, connectTimeout)

                timing.tcpHandshakeStopTs = DeviceUtils.getCurrentTimeMillis()

                configureSocket(socket)

                addressIndex = i

                remoteAddress = address?.address ?: ByteArray(0)

                break
            } catch (e: IOException) {
                // Failures on earlier addresses are swallowed; only the last address's exception
                // reaches the caller.
                if (i == addressCount - 1) {
                    // this is the last address. throw an exception.
                    throw e
                }
                // otherwise continue trying to connect using other addresses.
            }

        }
        // Reached only when `addressCount` is 0: otherwise the loop either breaks with a connected
        // socket or rethrows.
        if (socket == null) {
            throw IOException("Can't establish connection")
        }

        val s = socket
        this.socket = socket
        // set socket flags
        s.receiveBufferSize = 8192
        s.keepAlive = false
        // grab output and input streams
        inputStream = socket.getInputStream()
        outputStream = socket.getOutputStream()

        timing.connectStopTs = DeviceUtils.getCurrentTimeMillis()
    }


    fun readBody() {
        // read body
        timing.readContentStartTs = DeviceUtils.getCurrentTimeMillis()

        // Expected total = headers + separator length + Content-Length, which is compared with
        // `bytesRead` (already including the header read). Example: headerEnd 200 and
        // Content-Length 1000 give 1200 plus the separator. Without Content-Length, nothing beyond
        // the header read is fetched.
        bodyEnd += headerEnd + LineSeparators.DOUBLE_CRLF.size + responseHeaders.getContentLength()
        while (bytesRead < bodyEnd) {
            timing.readStreamStartTs = DeviceUtils.getCurrentTimeMillis()
            // Each read overwrites the buffer from index 0, since the body is only counted and
            // never parsed.
            val len = inputStream!!.read(readBuffer, 0, readBuffer.size)
            timing.readStreamStopTs = DeviceUtils.getCurrentTimeMillis()

            if (len <= 0) {
                // the input stream returned no data because
                // it reached end of data
                break
            }
            bytesRead += len
        }

        timing.readContentStopTs = DeviceUtils.getCurrentTimeMillis()
    }
    //endregion
}
