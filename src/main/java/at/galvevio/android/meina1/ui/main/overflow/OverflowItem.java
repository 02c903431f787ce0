package at.galvevio.android.meina1.ui.main.overflow;

/**
 * A base class for overflow items to be used within the subscription overflow.
 */
public abstract class OverflowItem {
    /**
     * Each subclass supplies its own id, order value and display label; the order doubles as the
     * adapter view type.
     */
    public abstract String getId();

    public abstract int getOrder();

    public abstract String getLabel();
}
