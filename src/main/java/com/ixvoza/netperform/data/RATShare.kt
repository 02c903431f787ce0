/*
 * Holds a timestamped split of percentages across 2G, 3G, 4G, 5G and wifi, all defaulting to zero.
 */
package com.ixvoza.netperform.data

data class RATShare(var timestamp:Long = 0, var percentage2G: Double = 0.0, var percentage3G: Double= 0.0,
                    var percentage4G:Double = 0.0, var percentage5G: Double = 0.0, var percentageWifi:Double = 0.0)
