/*
 * Opens the active fixed options, filtered to MyOptionsFixedCategory.FIXED_TV, when its view is
 * clicked. A new ActiveOptionsFixedFragment gets that category under OPTION_CATEGORY_ARG and the
 * content manager of the owning ProductFixedFragment navigates to it. The owner is then told which
 * item was clicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;
import at.galvevio.android.meina1.ui.options.ActiveOptionsFixedFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FixedTvOptionClickListener implements View.OnClickListener {
    public final ProductFixedFragment fragment;

    public FixedTvOptionClickListener(final ProductFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ActiveOptionsFixedFragment optionsFragment = new ActiveOptionsFixedFragment();
        optionsFragment.setArguments(BundleUtils.toBundle(new Pair[] { TuplesKt.to("OPTION_CATEGORY_ARG", MyOptionsFixedCategory.FIXED_TV) }));
        final ProductFixedFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(optionsFragment);
        // Only a ListItemView is passed on, and any other view type yields null for onItemClicked.
        ListItemView clickedItem;
        if (view instanceof ListItemView) {
            clickedItem = (ListItemView)view;
        }
        else {
            clickedItem = null;
        }
        fragment.onItemClicked(clickedItem);
    }
}
