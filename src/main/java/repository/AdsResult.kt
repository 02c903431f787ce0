package repository

/**
 * One emission of a load flow: still loading, a success with its data, or an error with its
 * exception.
 */
abstract class AdsResult(val exception: Exception?, val data: Any?)

class LoadingResult : AdsResult(null, null)

class AdsSuccess(data: Any?) : AdsResult(null, data)
