package at.galvevio.android.meina1.ui.main.overflow

import billing.BillableUserSubscriber
import subscriber.Subscriber

internal class OverflowItemComparator(private val order: ArrayList<String>) : Comparator<Subscriber> {
    override fun compare(first: Subscriber, second: Subscriber): Int {
        // An id missing from order gives -1, so unlisted subscribers sort before all listed ones
        // and compare equal to each other.
        val pos1 = order.indexOfFirst { id ->
            id == (first as? BillableUserSubscriber)?.id ||
                id == (first as? BillableUserSubscriber)?.number ||
                id == first.key()
        }

        val pos2 = order.indexOfFirst { id ->
            id == (second as? BillableUserSubscriber)?.id ||
                id == (second as? BillableUserSubscriber)?.number ||
                id == second.key()
        }

        return pos1.compareTo(pos2)
    }
}
