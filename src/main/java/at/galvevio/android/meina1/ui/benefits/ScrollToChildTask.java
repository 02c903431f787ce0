package at.galvevio.android.meina1.ui.benefits;

import app.ui.binding.BenefitsBinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Posted task that scrolls the owner's scroll view so the list child at childIndex sits at the
 * top.
 */
public final class ScrollToChildTask implements Runnable {

    public final MyBenefitsFragment owner;
    public final int childIndex;

    public ScrollToChildTask(MyBenefitsFragment owner, int childIndex) {
        this.owner = owner;
        this.childIndex = childIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BenefitsBinding binding = owner.binding;
        Float childY = null;
        // Does nothing if the binding is null or no child exists at childIndex, since getChildAt
        // returns null for an out-of-range index.
        View childAt = binding == null ? null : binding.list.getChildAt(childIndex);
        if (childAt != null) {
            childY = Float.valueOf(childAt.getY());
        }
        if (childY != null) {
            // The cast truncates, so a child at y = 120.7 scrolls to 120.
            int targetY = (int) childY.floatValue();
            BenefitsBinding binding2 = owner.binding;
            if (binding2 != null) {
                NestedScrollView nestedScroll = binding2.scrollView;
                // Scroll to x = 0 and the child's y position
                nestedScroll.u(0 - nestedScroll.getScrollX(), targetY - nestedScroll.getScrollY(), false);
            }
        }
    }
}
