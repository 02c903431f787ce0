/*
 * Stamps the TLS handshake end time on the owning connection's timing when the handshake
 * completes.
 */
package com.tm.dns

import com.tm.cell.DeviceUtils
import javax.net.ssl.HandshakeCompletedEvent
import javax.net.ssl.HandshakeCompletedListener

class SslHandshakeListener(val owner: HttpsConnection) : HandshakeCompletedListener {
    override fun handshakeCompleted(event: HandshakeCompletedEvent) {
        owner.timing.sslHandshakeStopTs = DeviceUtils.getCurrentTimeMillis()
    }
}
