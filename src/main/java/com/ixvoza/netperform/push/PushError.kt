package com.ixvoza.netperform.push

/**
 * NONE is the only value here without a documented cause.
 */
enum class PushError {

    /**
     * thrown if the data collection is not active
     */
    DATA_COLLECTION_INACTIVE,

    /**
     * thrown when the payload doesn't match the signature
     */
    INVALID_ARGUMENT,

    /**
     * thrown when the keys are missing in the payload
     */
    KEY_MISSING,

    /**
     * thrown if there is an unhandled error
     */
    UNKNOWN,

    NONE,
}
