/*
 * On run, shrinks a notification holder's title to one line whenever its description wraps past a
 * single line.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

public final class SingleLineRunnable implements Runnable {
    public final DashboardNotificationViewHolder holder;

    public SingleLineRunnable(DashboardNotificationViewHolder dashboardNotificationViewHolder) {
        this.holder = dashboardNotificationViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Before layout getLineCount reports 0, so the title stays untouched, and the cap is never
        // lifted here.
        DashboardNotificationViewHolder holder = this.holder;
        // Limits the title to one line when the description wraps.
        if (holder.binding.description.getLineCount() > 1) {
            holder.binding.title.setMaxLines(1);
        }
    }
}
