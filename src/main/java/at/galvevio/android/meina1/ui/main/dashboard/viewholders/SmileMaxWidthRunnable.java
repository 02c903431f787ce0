/*
 * Limits a smile holder's text view width to the RecyclerView width minus 60 dp whenever the
 * runnable executes.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.util.ViewUtils;

public final class SmileMaxWidthRunnable implements Runnable {
    public final DashboardSmileViewHolder holder;
    public final RecyclerView recyclerView;

    public SmileMaxWidthRunnable(RecyclerView recyclerView, DashboardSmileViewHolder dashboardSmileViewHolder) {
        this.recyclerView = recyclerView;
        this.holder = dashboardSmileViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Keeps the text within the list width minus a fixed margin.
        int maxWidth = this.recyclerView.getWidth() - ViewUtils.dp(60);
        // Example: a 1080 px list with dp(60) at 180 gives 900 px. A list not yet measured reports
        // 0 and gives a negative value.
        this.holder.binding.text.setMaxWidth(maxWidth);
    }
}
