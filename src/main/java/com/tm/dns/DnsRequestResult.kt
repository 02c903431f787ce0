/*
 * Holds the outcome of one DNS query: server address and port, queried domain, error code and
 * message, start and stop timestamps for each phase, the sent and received transaction ids and the
 * raw reply. DnsResolver fills these public fields as it builds, sends and parses a query.
 * onResult then copies them into a JsonObject report and derives success from whether the two
 * transaction ids match. equals, hashCode and toString all cover the same 20 fields, so two
 * results are equal only when every value matches.
 */
package com.tm.dns

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

/**
 * Every field starts as an empty string or zero, so a phase that never ran appears in the report
 * as 0 timestamps.
 */
class DnsRequestResult : ResultListener {

    /**
     * Host address of the server given to DnsResolver.sendQuery, or empty when that address was
     * null.
     */
    var dnsIp: String = ""

    var lookUpDomain: String = ""

    /**
     * UDP port passed to sendQuery; stays 0 until a query is sent.
     */
    var dnsServerPort: Int = 0

    var errorCode: Int = 0

    var errorMessage: String = ""

    /**
     * Stamped when the owning DnsResolver is constructed, not when the query is built; finishTs is
     * stamped by DnsResolver.close.
     */
    var startTs: Long = 0L

    var finishTs: Long = 0L

    var buildSendRequestStartTs: Long = 0L

    var buildSendRequestStopTs: Long = 0L

    /**
     * DnsResolver never sets the dnsLookUp or receiveResponse timestamp pairs, so they stay 0
     * unless a caller assigns them.
     */
    var dnsLookUpStartTs: Long = 0L

    var dnsLookUpStopTs: Long = 0L

    var sendRequestStartTs: Long = 0L

    var sendRequestStopTs: Long = 0L

    var receiveResponseStartTs: Long = 0L

    var receiveResponseStopTs: Long = 0L

    /**
     * These bracket DnsResolver.receiveResponse, which reads the reply id and Base64-encodes the
     * whole packet.
     */
    var parseResponseStartTs: Long = 0L

    var parseResponseStopTs: Long = 0L

    /**
     * buildQuery picks this at random from 0..32766, so it is never negative. The response id is
     * read raw from the reply's first two bytes and may be any Short value.
     */
    var transactionIdSend: Short = 0

    var transactionIdResponse: Short = 0

    /**
     * The whole reply packet, Base64-encoded with no line breaks.
     */
    var serverResponse: String = ""

    /**
     * Writes each field under a fixed key. The transaction ids are sent as decimal strings, so an
     * id of 513 becomes "513".
     */
    override fun onResult(message: JsonObject) {
        message.putInt("error", errorCode)
        message.put(errorMessage, "errorMsg")
        message.put(dnsIp, "dnsIp")
        message.putInt("port", dnsServerPort)
        message.put(lookUpDomain, "lookUpDomain")
        message.putTimestamp(startTs, "startTs")
        message.putTimestamp(finishTs, "finishTs")
        message.putTimestamp(buildSendRequestStartTs, "buildSendRequestStartTs")
        message.putTimestamp(buildSendRequestStopTs, "buildSendRequestStopTs")
        message.putTimestamp(dnsLookUpStartTs, "dnsLookUpStartTs")
        message.putTimestamp(dnsLookUpStopTs, "dnsLookUpStopTs")
        message.putTimestamp(sendRequestStartTs, "sendRequestStartTs")
        message.putTimestamp(sendRequestStopTs, "sendRequestStopTs")
        message.putTimestamp(receiveResponseStartTs, "receiveResponseStartTs")
        message.putTimestamp(receiveResponseStopTs, "receiveResponseStopTs")
        message.putTimestamp(parseResponseStartTs, "parseResponseStartTs")
        message.putTimestamp(parseResponseStopTs, "parseResponseStopTs")
        message.put(transactionIdSend.toString(), "transactionIdSend")
        message.put(transactionIdResponse.toString(), "transactionIdResponse")
        // Success means only that the reply echoes the sent id: sent 513 and received 513 gives
        // true. errorCode is reported separately and is not consulted here.
        message.putBoolean("isSuccessful", transactionIdSend == transactionIdResponse)
        message.put(serverResponse, "serverResponse")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DnsRequestResult) return false

        if (dnsIp != other.dnsIp) return false
        if (lookUpDomain != other.lookUpDomain) return false
        if (dnsServerPort != other.dnsServerPort) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (startTs != other.startTs) return false
        if (finishTs != other.finishTs) return false
        if (buildSendRequestStartTs != other.buildSendRequestStartTs) return false
        if (buildSendRequestStopTs != other.buildSendRequestStopTs) return false
        if (dnsLookUpStartTs != other.dnsLookUpStartTs) return false
        if (dnsLookUpStopTs != other.dnsLookUpStopTs) return false
        if (sendRequestStartTs != other.sendRequestStartTs) return false
        if (sendRequestStopTs != other.sendRequestStopTs) return false
        if (receiveResponseStartTs != other.receiveResponseStartTs) return false
        if (receiveResponseStopTs != other.receiveResponseStopTs) return false
        if (parseResponseStartTs != other.parseResponseStartTs) return false
        if (parseResponseStopTs != other.parseResponseStopTs) return false
        if (transactionIdSend != other.transactionIdSend) return false
        if (transactionIdResponse != other.transactionIdResponse) return false
        if (serverResponse != other.serverResponse) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, so equal results hash alike, and Int
     * overflow simply wraps. Short ids are added as signed values, so a response id of -1
     * contributes -1.
     */
    override fun hashCode(): Int {
        var result = dnsIp.hashCode()
        result = 31 * result + lookUpDomain.hashCode()
        result = 31 * result + dnsServerPort
        result = 31 * result + errorCode
        result = 31 * result + errorMessage.hashCode()
        result = 31 * result + startTs.hashCode()
        result = 31 * result + finishTs.hashCode()
        result = 31 * result + buildSendRequestStartTs.hashCode()
        result = 31 * result + buildSendRequestStopTs.hashCode()
        result = 31 * result + dnsLookUpStartTs.hashCode()
        result = 31 * result + dnsLookUpStopTs.hashCode()
        result = 31 * result + sendRequestStartTs.hashCode()
        result = 31 * result + sendRequestStopTs.hashCode()
        result = 31 * result + receiveResponseStartTs.hashCode()
        result = 31 * result + receiveResponseStopTs.hashCode()
        result = 31 * result + parseResponseStartTs.hashCode()
        result = 31 * result + parseResponseStopTs.hashCode()
        result = 31 * result + transactionIdSend
        result = 31 * result + transactionIdResponse
        result = 31 * result + serverResponse.hashCode()
        return result
    }

    /**
     * The prefix "DNSRequestResult" and the label "lookupDomain" are spelled differently from the
     * class and property names, so text searches must use these spellings.
     */
    override fun toString(): String {
        return "DNSRequestResult(dnsIp=$dnsIp, lookupDomain=$lookUpDomain, dnsServerPort=$dnsServerPort, errorCode=$errorCode, errorMessage=$errorMessage, " +
                "startTs=$startTs, finishTs=$finishTs, buildSendRequestStartTs=$buildSendRequestStartTs, buildSendRequestStopTs=$buildSendRequestStopTs, " +
                "dnsLookUpStartTs=$dnsLookUpStartTs, dnsLookUpStopTs=$dnsLookUpStopTs, sendRequestStartTs=$sendRequestStartTs, sendRequestStopTs=$sendRequestStopTs, " +
                "receiveResponseStartTs=$receiveResponseStartTs, receiveResponseStopTs=$receiveResponseStopTs, parseResponseStartTs=$parseResponseStartTs, parseResponseStopTs=$parseResponseStopTs, " +
                "transactionIdSend=$transactionIdSend, transactionIdResponse=$transactionIdResponse, serverResponse=$serverResponse)"
    }

}
