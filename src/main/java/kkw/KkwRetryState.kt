package kkw

/**
 * Retry state of the customer password (KKW) check: when the next attempt is allowed (retryIn, as
 * the middleware sends it) and how many attempts are left; both null when the middleware sends no
 * retry info.
 */
data class KkwRetryState(val retryIn: String?, val attemptsLeft: Int?)
