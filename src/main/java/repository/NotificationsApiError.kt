/*
 * Wraps an exception as an AdsResult, with null as its second argument.
 */
package repository

class NotificationsApiError(error: Exception): AdsResult(error, null)
