/*
 * Sorts subscribers by where their identifier first appears in a saved order list, matching a
 * billable user's id or number, or any subscriber's key.
 */
package at.galvevio.android.meina1.ui.main.overflow

import billableuser.BillableUserSubscriber
import subscriber.Subscriber

internal class OverflowItemComparator(private val order: ArrayList<String>) : Comparator<Subscriber> {
    override fun compare(first: Subscriber, second: Subscriber): Int {
        val pos1 = positionOf(first)

        val pos2 = positionOf(second)

        return pos1.compareTo(pos2)
    }

    /**
     * Unmatched subscribers get -1, so they sort ahead of every listed one.
     */
    fun positionOf(subscriber: Subscriber): Int = order.indexOfFirst { id ->
        id == (subscriber as? BillableUserSubscriber)?.id ||
            id == (subscriber as? BillableUserSubscriber)?.number ||
            id == subscriber.key()
    }
}
