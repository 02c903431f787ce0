/*
 * Click handler on the postpaid product screen that opens BusinessNetworkFragment with a single
 * boolean argument, isMoin. The value comes from the backend type in the fragment's multiRingModel
 * and from the remote config flag huntgrp_ccx_user_workaround. The fragment is then shown and the
 * clicked row is reported through onItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.call.BackendType;
import at.galvevio.android.meina1.mwc.service.call.MultiringData;
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel;
import at.galvevio.android.meina1.ui.busnetwork.BusinessNetworkFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class ProductMultiRingClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public ProductMultiRingClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductPostpaidFragment fragment = this.fragment;
        MultiRingModel multiRingModel = fragment.multiRingModel;
        MultiringData data;
        BackendType type;
        // A missing model or missing data leaves type null, which is then handled like any backend
        // other than MOIN.
        if (multiRingModel != null && (data = multiRingModel.getData()) != null) {
            type = data.getType();
        } else {
            type = null;
        }
        // Other backends count as MOIN unless the hunt group workaround flag is set
        boolean isMoin;
        // For example, MOIN gives true whatever the flag says, while null or any other type gives
        // false when the flag is on and true when it is off.
        if (type != BackendType.MOIN) {
            if (MeinA1RemoteConfig.getBoolean("huntgrp_ccx_user_workaround")) {
                isMoin = false;
            } else {
                isMoin = true;
            }
        } else {
            isMoin = true;
        }
        ContentManager contentManager = fragment.getContentManager();
        BusinessNetworkFragment busNetworkFragment = new BusinessNetworkFragment();
        // The boolean is boxed into the argument bundle under the key isMoin, which is the only
        // argument passed.
        busNetworkFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("isMoin", isMoin)));
        contentManager.showFragment(busNetworkFragment, true);
        fragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
