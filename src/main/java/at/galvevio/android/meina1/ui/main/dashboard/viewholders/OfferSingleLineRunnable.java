/*
 * When run, forces an offer holder's title to a single line if its description already takes up
 * more than one line.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

public final class OfferSingleLineRunnable implements Runnable {
    public final DashboardOfferViewHolder holder;

    public OfferSingleLineRunnable(DashboardOfferViewHolder dashboardOfferViewHolder) {
        this.holder = dashboardOfferViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DashboardOfferViewHolder holder = this.holder;
        // Limits the title to one line when the description wraps.
        if (holder.binding.description.getLineCount() > 1) {
            holder.binding.title.setMaxLines(1);
        }
    }
}
