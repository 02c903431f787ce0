package com.ixvoza.netperform.speedtest.history

import java.util.Comparator

/**
 * Any sort of two or more entries calls compare and throws; empty or single-entry lists may sort
 * without calling it.
 */
class SpeedTestEntryComparator : Comparator<SpeedTestEntry> {

    /**
     * Comparison is not supported; always throws a [NullPointerException].
     *
     * @param lhs left entry
     * @param rhs right entry
     */
    override fun compare(lhs: SpeedTestEntry, rhs: SpeedTestEntry): Int {
        throw NullPointerException()
    }

    /**
     * Enumerates all ordering options
     */
    enum class SortOrder(val id: Int) {
        /**
         * Sort by date option.
         */
        ORDER_BY_DATE(0),

        /**
         * Sort by network type option.
         */
        ORDER_BY_NETWORK(1),

        /**
         * Sort by download option.
         */
        ORDER_BY_DOWNLOAD(2),

        /**
         * Sort by upload option.
         */
        ORDER_BY_UPLOAD(3),

        /**
         * Sort by ping option.
         */
        ORDER_BY_PING(4);

        fun toInteger(): Int {
            return id
        }

        companion object
    }
}
