/*
 * Keeps a smile holder's title to one line when, at run time, its description spans more than one
 * line.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

public final class SmileSingleLineRunnable implements Runnable {
    public final DashboardSmileViewHolder holder;

    public SmileSingleLineRunnable(DashboardSmileViewHolder dashboardSmileViewHolder) {
        this.holder = dashboardSmileViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A description that has not been laid out reports 0 lines, so the title is left as is,
        // and no wider limit is put back afterwards.
        DashboardSmileViewHolder holder = this.holder;
        // Limits the title to one line when the description wraps.
        if (holder.binding.description.getLineCount() > 1) {
            holder.binding.title.setMaxLines(1);
        }
    }
}
