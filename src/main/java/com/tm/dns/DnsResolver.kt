/*
 * Builds a one-question DNS query for an A record, sends it over UDP and records the reply's
 * transaction id and raw bytes, timing each step in one DnsRequestResult. The calls run in order:
 * buildQuery, then sendQuery with its bytes, then receiveResponse with the received datagram, then
 * close. close stamps finishTs and releases the streams and socket kept in the public fields. Each
 * call overwrites its own fields of result, so one resolver serves one request.
 */
package com.tm.dns

import android.util.Base64
import com.tm.cell.DeviceUtils
import com.tm.util.BinaryUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.Random

class DnsResolver {

    var socket: DatagramSocket? = null
    var input: DataInputStream? = null
    var buffer: ByteArrayOutputStream? = null
    var output: DataOutputStream? = null

    val result: DnsRequestResult = DnsRequestResult().apply {
        startTs = DeviceUtils.getCurrentTimeMillis()
    }

    @Throws(IOException::class)
    fun buildQuery(lookUpDomain: String): ByteArray {
        // 0x0100 sets only the recursion-desired bit, which asks the server to resolve the name
        // recursively.
        val flagsShort = "0000000100000000".toShort(radix = 2)

        result.lookUpDomain = lookUpDomain
        result.buildSendRequestStartTs = DeviceUtils.getCurrentTimeMillis()
        // nextInt(32767) yields 0..32766, so the id fits a Short without turning negative.
        val id = Random().nextInt(Short.MAX_VALUE.toInt()).toShort()
        result.transactionIdSend = id

        val localBuffer = ByteArrayOutputStream()
        buffer = localBuffer

        val localOutput = DataOutputStream(localBuffer)
        output = localOutput

        // flags in byte
        val flagsBuf = ByteBuffer.allocate(2).putShort(flagsShort)
        val flagsBa = flagsBuf.array()

        // transaction id
        localOutput.writeShort(id.toInt())

        // standard query 0x0100
        localOutput.write(flagsBa)

        // Questions
        localOutput.writeShort(1)
        // answer, authority and additional
        localOutput.writeShort(0)
        localOutput.writeShort(0)
        localOutput.writeShort(0)

        // the query
        val parts = lookUpDomain.split("\\.".toRegex())
        // Each label is written as its UTF-8 byte length followed by its bytes, and a zero byte
        // ends the name. For "a.bc" this gives 01 61 02 62 63 00. With the 12-byte header and the
        // 4 type and class bytes, the whole frame is 22 bytes.
        parts.forEach {
            val length = it.toByteArray().size
            localOutput.writeByte(length)
            localOutput.write(it.toByteArray())
        }
        localOutput.writeByte(0)

        // A record
        localOutput.writeShort(1)
        // Class 1
        localOutput.writeShort(1)

        result.buildSendRequestStopTs = DeviceUtils.getCurrentTimeMillis()
        return localBuffer.toByteArray()
    }

    @Throws(IOException::class)
    fun sendQuery(address: InetAddress?, port: Int, dnsFrame: ByteArray, timeout: Int) {
        val ip = address?.hostAddress ?: ""
        result.dnsIp = ip
        result.dnsServerPort = port

        result.sendRequestStartTs = DeviceUtils.getCurrentTimeMillis()
        // The timeout is in milliseconds and applies to any later receive on this socket. The
        // socket is kept in a field so close() can release it.
        val localSocket = DatagramSocket()
        localSocket.soTimeout = timeout
        this.socket = localSocket

        val out = DatagramPacket(dnsFrame, dnsFrame.size, address, port)
        localSocket.send(out)
        result.sendRequestStopTs = DeviceUtils.getCurrentTimeMillis()
    }

    // Reads the transaction id of the response and keeps the whole response Base64-encoded.
    @Throws(IOException::class)
    fun receiveResponse(data: ByteArray) {
        result.parseResponseStartTs = DeviceUtils.getCurrentTimeMillis()
        val localInput = DataInputStream(ByteArrayInputStream(data))
        input = localInput
        // A reply shorter than two bytes makes readShort throw EOFException. parseResponseStartTs
        // is then already set, but the stop timestamp is not.
        val id = localInput.readShort()
        result.transactionIdResponse = id
        val base64 = Base64.encode(data, Base64.NO_WRAP)
        val s = base64.toString(charset("UTF-8"))
        result.serverResponse = s
        result.parseResponseStopTs = DeviceUtils.getCurrentTimeMillis()
    }

    fun close() {
        result.finishTs = DeviceUtils.getCurrentTimeMillis()

        BinaryUtils.closeQuietly(input)
        BinaryUtils.closeQuietly(output)
        BinaryUtils.closeQuietly(buffer)

        // The field is cleared in finally, so a second close() skips the socket even if closing
        // threw.
        socket?.let {
            try {
                it.close()
            } finally {
                socket = null
            }
        }
    }

}
