/*
 * Listens for rows added to the dashboard list and reads two one-shot flags on the owning
 * DashboardFragment. It clears each flag after acting on it.
 */
package at.galvevio.android.meina1.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.main.dashboard.DashboardItem;
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardSubscription;

import app.dashboard.DashboardSubscriptionSectionWifiCard;

/**
 * Scrolls to the first subscription card that holds a wifi section once that
 * was requested, and shows the pending info dialog.
 */
public final class DashboardDataObserver extends RecyclerView.AdapterDataObserver {

    public final DashboardFragment owner;

    public DashboardDataObserver(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // The flag is cleared before the search, so at most one scroll is tried even when no wifi
        // card or binding exists.
        if (owner.scrollToInternetCard) {
            owner.scrollToInternetCard = false;

            if (owner.dashboardItems != null) {
                // Takes the first ListDashboardSubscription whose model and sections are non-null
                // and contain at least one DashboardSubscriptionSectionWifiCard. Any other item
                // type is skipped.
                DashboardItem cardItem = owner.dashboardItems
                        .stream()
                        .filter(item -> item instanceof ListDashboardSubscription &&
                                ((ListDashboardSubscription) item).getDashboardSubscriptionModel() != null &&
                                ((ListDashboardSubscription) item).getDashboardSubscriptionModel().getSections() != null &&
                                ((ListDashboardSubscription) item).getDashboardSubscriptionModel().getSections().stream()
                                        .anyMatch(section -> section instanceof DashboardSubscriptionSectionWifiCard))
                        .findFirst()
                        .orElse(null);
                if (cardItem != null) {
                    // The card comes from this same list, so indexOf finds it. If an earlier item
                    // is equal to it, the earlier index is returned instead.
                    int cardIndex = owner.dashboardItems.indexOf(cardItem);
                    if (owner.binding != null) {
                        // ScrollToItemRunnable is posted on the recycler view and runs one second
                        // (1000 ms) after insertion. Nothing is posted if binding is null.
                        owner.binding.recyclerView.postDelayed(
                                new ScrollToItemRunnable(owner, cardIndex),
                                1000);
                    }
                }
            }
        }

        // Works apart from the scroll flag. The dialog opens on the first insertion after the flag
        // is set, and the flag is reset only after showDialog is called.
        if (owner.shouldShowCreditBalanceDialog) {
            owner.showInfoDialog(owner.getString(R.string.limited_products_info_title),
                    owner.getString(R.string.limited_products_info_text),
                    owner.getString(R.string.core_OK));
            owner.shouldShowCreditBalanceDialog = false;
        }
    }
}
