/*
 * Toggles an expandable product row between expanded and collapsed. The state is read from the
 * charges container under anchorView. When that container is GONE, the charges container, details
 * title and details container under rootView are shown and the toggle label's text is replaced. In
 * any other state, rootView is handed to ProductExpandableAdapter.initHeaderViews.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.galvevio.android.meina1.util.ViewUtils;

public final class ProductExpandCollapseClickListener implements View.OnClickListener {
    /**
     * Used only to read the state; its findViewById result is cast and used without a null check,
     * so this view must contain the charges container.
     */
    public final View anchorView;
    public final View rootView;

    public ProductExpandCollapseClickListener(View view, View view2) {
        this.anchorView = view;
        this.rootView = view2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 8 is View.GONE, so a container that is INVISIBLE (4) or VISIBLE (0) takes the collapse
        // path below.
        int visibility = ((LinearLayout) anchorView.findViewById(R.id.expandable_child_item_charges_container)).getVisibility();
        View rootView = this.rootView;
        // Expand when the section is hidden, otherwise collapse it
        if (visibility == 8) {
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.expandable_child_item_charges_container);
            // Each lookup is null-checked separately, so a layout that lacks one of these views
            // still shows the others.
            if (layout != null) {
                ViewUtils.show(layout);
            }
            TextView textView = (TextView) rootView.findViewById(R.id.expandable_child_item_product_details_title);
            if (textView != null) {
                ViewUtils.show(textView);
            }
            LinearLayout secondLayout = (LinearLayout) rootView.findViewById(R.id.expandable_child_item_product_details_container);
            if (secondLayout != null) {
                ViewUtils.show(secondLayout);
            }
            TextView toggleText = (TextView) rootView.findViewById(R.id.expandable_child_item_product_more_options);
            if (toggleText != null) {
                toggleText.setText(rootView.getContext().getString(R.string.product_expand_collapse_00e8));
            }
            return;
        }
        ProductExpandableAdapter.initHeaderViews(rootView);
    }
}
