package at.galvevio.android.meina1.ui.main.overflow;

import android.view.View;

import subscriber.Subscriber;

/**
 * Common click listener for overflow items to select the clicked subscription
 * and navigate to any product screen available for it.
 */
public final class OverflowItemClickListener implements View.OnClickListener {
    /**
     * Both references are fixed at construction and passed unchanged to every action created on
     * click.
     */
    public final SubscriptionOverflowFragment fragment;
    public final Subscriber item;

    /**
     * Creates an instance that will set the provided {@code item}
     * in the fragment's subscriber context as the currently selected one
     * and opens any product screen for the selected subscription.
     *
     * @param fragment The instance of the active {@link SubscriptionOverflowFragment}
     * @param item     The item of the {@code fragment}'s adapter to operate on
     */
    public OverflowItemClickListener(final SubscriptionOverflowFragment fragment,
                              final Subscriber item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        // A new action is built per click, so selection and navigation always run against the
        // current fragment and this item.
        new ShowOverflowContentAction(fragment, item).invoke();
    }
}
