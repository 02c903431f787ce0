/*
 * Scrolls the dashboard's outer scroll view so that one child of its recycler view is brought into
 * position. The dashboard observer posts it after new rows are inserted.
 */
package at.galvevio.android.meina1.ui.main;

import android.view.View;

import java.util.Optional;

import app.ui.binding.DashboardBinding;

public final class ScrollToItemRunnable implements Runnable {

    public final DashboardFragment owner;
    public final int position;

    public ScrollToItemRunnable(DashboardFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        DashboardBinding binding = owner.binding;

        // getChildAt counts only the children currently attached, so it returns null when the
        // position is out of range. In that case, or when binding is null, no scroll happens.
        Float yPosition = Optional.ofNullable(binding)
                .map(view -> view.recyclerView.getChildAt(position))
                .map(View::getY)
                .orElse(null);

        if (yPosition != null) {
            int scrollY = yPosition.intValue();
            if (binding != null) {
                // The horizontal offset goes back to 0 and the vertical offset moves to the
                // child's y. For example, a child at y 800 with scrollY 300 scrolls by 500.
                binding.scrollView.smoothScrollBy(0 - binding.scrollView.getScrollX(), scrollY - binding.scrollView.getScrollY());
            }
        }
    }
}
