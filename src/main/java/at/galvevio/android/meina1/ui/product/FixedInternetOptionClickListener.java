/*
 * Click handler on the fixed product screen that opens the active options list for the
 * fixed-internet category. It builds an ActiveOptionsFixedFragment whose OPTION_CATEGORY_ARG is
 * MyOptionsFixedCategory.FIXED_INTERNET and navigates to it through the owner's content manager.
 * It then reports the click to the owner.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;
import at.galvevio.android.meina1.ui.options.ActiveOptionsFixedFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FixedInternetOptionClickListener implements View.OnClickListener {
    public final ProductFixedFragment fragment;

    public FixedInternetOptionClickListener(final ProductFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ActiveOptionsFixedFragment optionsFragment = new ActiveOptionsFixedFragment();
        optionsFragment.setArguments(BundleUtils.toBundle(new Pair[] { TuplesKt.to("OPTION_CATEGORY_ARG", MyOptionsFixedCategory.FIXED_INTERNET) }));
        final ProductFixedFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(optionsFragment);
        ListItemView clickedItem;
        if (view instanceof ListItemView) {
            clickedItem = (ListItemView)view;
        }
        else {
            clickedItem = null;
        }
        // Runs after navigation. A click from a view that is not a ListItemView is reported as
        // null.
        fragment.onItemClicked(clickedItem);
    }
}
