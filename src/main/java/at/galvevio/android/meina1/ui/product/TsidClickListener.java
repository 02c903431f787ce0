/*
 * Opens the media box detail for one TSID from the fixed product screen. It passes the stored tsid
 * as TSID_ARG to a new ProductXploreTvMediaboxFragment, navigates there through the owner's
 * content manager and then reports the click.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class TsidClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so every click on this listener opens the same tsid.
     */
    public final String tsid;
    public final ProductFixedFragment fragment;

    public TsidClickListener(final ProductFixedFragment fragment, final String tsid) {
        this.tsid = tsid;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ProductXploreTvMediaboxFragment mediaboxFragment = new ProductXploreTvMediaboxFragment();
        mediaboxFragment.setArguments(BundleUtils.toBundle(new Pair[] { TuplesKt.to("TSID_ARG", this.tsid) }));
        final ProductFixedFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(mediaboxFragment);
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
