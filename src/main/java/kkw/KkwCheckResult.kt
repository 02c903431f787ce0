package kkw

/**
 * Result of a customer password (KKW) check: the middleware's KKW error code (null or 0 when the
 * password was accepted) and the retry state.
 */
data class KkwCheckResult(val errorCode: Int?, val retryInfoModel: KkwRetryState)
