package com.ixvoza.netperform.speedtest

interface SpeedTestListener {

    /**
     * Each id is a fixed integer code; toInteger and fromInteger convert between the code and the
     * value.
     */
    enum class SkipReason(val id: Int) {
        /**
         * Default skip reason.
         */
        NONE(-1),

        /**
         * The server is down
         */
        SERVER_NOT_AVAILABLE(0),

        /**
         * the current data is marked as in roaming
         */
        IN_ROAMING(1),

        /**
         * the sdk was started without active data collection
         */
        DATA_COLLECTION_INACTIVE(2),

        /**
         * The App is missing the required permissions.
         */
        MISSING_PERMISSIONS(3),

        /**
         * the SpeedTest functionality was deactivated by configuration on the server.
         */
        DEACTIVATED_REMOTELY(4),

        /**
         * the network is not connected at the moment.
         */
        NETWORK_NOT_CONNECTED(5),

        /**
         * the SpeedTest is not allowed to run in WiFi.
         */
        CANNOT_RUN_IN_WIFI(6),

        /**
         * the SpeedTest is not allowed to run in mobile data.
         */
        CANNOT_RUN_IN_MOBILE(7),

        /**
         * the SpeedTest is not allowed to run in the current mobile network class.
         */
        CANNOT_RUN_ON_MOBILE_NETWORK_CLASS(8),

        /**
         * the SpeedTest is not allowed to run in the current mobile network type.
         */
        CANNOT_RUN_ON_MOBILE_NETWORK_TYPE(9);

        /**
         * Changing an id changes which value fromInteger returns for an existing code.
         */
        fun toInteger(): Int {
            return id
        }

        companion object {

            @JvmStatic
            fun fromInteger(id: Int): SkipReason {
                // Unknown codes fall back to NONE, so this never throws; for example,
                // fromInteger(42) returns NONE.
                return when (id) {
                    -1 -> NONE
                    0 -> SERVER_NOT_AVAILABLE
                    1 -> IN_ROAMING
                    2 -> DATA_COLLECTION_INACTIVE
                    3 -> MISSING_PERMISSIONS
                    4 -> DEACTIVATED_REMOTELY
                    5 -> NETWORK_NOT_CONNECTED
                    6 -> CANNOT_RUN_IN_WIFI
                    7 -> CANNOT_RUN_IN_MOBILE
                    8 -> CANNOT_RUN_ON_MOBILE_NETWORK_CLASS
                    9 -> CANNOT_RUN_ON_MOBILE_NETWORK_TYPE
                    else -> NONE
                }
            }
        }
    }

    /**
     * Codes round-trip the same way as SkipReason, but the fallback for unknown codes differs.
     */
    enum class CancelReason(val id: Int) {
        /**
         * Default cancel reason
         */
        NONE(-1),

        /**
         * The User has stopped the test.
         */
        CANCELED_BY_USER(0),

        /**
         * the current data connection was closed.
         */
        CANCELED_RADIO_OFF(1),

        /**
         * An unexpected error happened.
         */
        CANCELED_ERROR(2);

        fun toInteger(): Int {
            return id
        }

        companion object {

            @JvmStatic
            fun fromInteger(id: Int): CancelReason {
                // Unknown codes map to CANCELED_ERROR, not NONE; only -1 gives NONE. For example,
                // fromInteger(7) returns CANCELED_ERROR.
                return when (id) {
                    -1 -> NONE
                    0 -> CANCELED_BY_USER
                    1 -> CANCELED_RADIO_OFF
                    2 -> CANCELED_ERROR
                    else -> CANCELED_ERROR
                }
            }
        }
    }
}
