package at.galvevio.android.meina1.ui.main.overflow

/**
 * A base class for overflow items to be used within the subscription overflow.
 */
abstract class OverflowItem {
    /**
     * Each subclass supplies its own id and order value; the order doubles as the adapter view type.
     */
    abstract val id: String

    abstract val order: Int
}
