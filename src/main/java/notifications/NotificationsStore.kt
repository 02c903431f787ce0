/*
 * Declares suspending operations to list outstanding notifications, optionally filtered by ids,
 * and to mark one consumed.
 */
package notifications

interface NotificationsStore {

    suspend fun listNotificationsForOutstanding(ids: List<Int>? = null): Any?

    suspend fun markAsConsumed(id: Int, consumed: Boolean, source: String? = null, notify: Boolean = true): Any?
}
