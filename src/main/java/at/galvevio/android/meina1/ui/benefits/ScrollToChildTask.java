package at.galvevio.android.meina1.ui.benefits;

import databinding.FragmentMyBenefitsBinding;

import android.view.View;
import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted task that scrolls the owner's list so the list child at childIndex sits at the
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
        FragmentMyBenefitsBinding binding = owner.getBinding();
        Float childY = null;
        // Does nothing if the binding is null or no child exists at childIndex, since getChildAt
        // returns null for an out-of-range index.
        View childAt = binding == null ? null : binding.recyclerView.getChildAt(childIndex);
        if (childAt != null) {
            childY = Float.valueOf(childAt.getY());
        }
        if (childY != null) {
            // The cast truncates, so a child at y = 120.7 scrolls to 120.
            int targetY = (int) childY.floatValue();
            FragmentMyBenefitsBinding binding2 = owner.getBinding();
            if (binding2 != null) {
                RecyclerView list = binding2.recyclerView;
                // The child's y is relative to the list's top, so scrolling by it brings the child there
                list.smoothScrollBy(0, targetY);
            }
        }
    }
}
