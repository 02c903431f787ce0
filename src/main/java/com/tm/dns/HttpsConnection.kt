/*
 * Swaps the plain socket for a TLS socket from the default SSL factory and uses 443 as the default
 * port. Once TCP is connected, `configureSocket` performs the handshake and checks the certificate
 * against the URL host with the default hostname verifier. The handshake start time is stamped
 * here, and the stop time is set by `SslHandshakeListener`.
 */
package com.tm.dns

import com.tm.cell.DeviceUtils
import java.net.Socket
import java.net.URL

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * HTTPs connection wrapper
 */
class HttpsConnection @JvmOverloads constructor(url: URL, timeout: Int = 30000) : HttpConnection(url, timeout) {

    companion object {
        const val FLAG = 0
    }

    override fun configureSocket(socket: Socket) {
        try {
            (socket as SSLSocket).addHandshakeCompletedListener(SslHandshakeListener(this))

            // The listener is registered beforehand, so it is already attached when the handshake
            // completes.
            timing.sslHandshakeStartTs = DeviceUtils.getCurrentTimeMillis()

            socket.startHandshake()

            val host = url.host
            // A certificate that does not match the host is rejected even though the handshake
            // itself succeeded.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.session)) {
                throw SSLPeerUnverifiedException("Certificate does not match host $host")
            }
        } catch (e: Exception) {
            // Every failure, including the verification failure, is rethrown as DataException
            // carrying only the message.
            throw DataException(e.message)
        }

    }

    override fun createSocket(): Socket {
        return SSLSocketFactory.getDefault().createSocket() as SSLSocket
    }

    override fun getDefaultPort(): Int {
        return 443
    }


    override fun resetTiming() {
        super.resetTiming()

        // -1 marks "no TLS handshake yet" for this attempt, unlike the 0 used for the TCP fields.
        timing.sslHandshakeStartTs = -1L
        timing.sslHandshakeStopTs = -1L
    }


}
