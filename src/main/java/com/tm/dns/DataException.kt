package com.tm.dns

/**
 * A connection that was made but cannot be used (TLS handshake or host name check failed).
 */
class DataException(message: String?) : Exception(message)
