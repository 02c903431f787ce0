/*
 * Holds four mutable counters, split into wifi and mobile and into received and transmitted.
 */
package com.ixvoza.netperform.data

data class DataUsage(var wifiRx: Long, var wifiTx: Long, var mobileRx:Long, var mobileTx: Long)
