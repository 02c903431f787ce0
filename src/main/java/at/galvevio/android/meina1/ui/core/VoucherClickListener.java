/*
 * Click listener on the tariff detail screen. It opens the URL stored in remote config under
 * prepaid_voucher_url in the fragment's web view page, then records the navigation click.
 */
package at.galvevio.android.meina1.ui.core;

import android.view.View;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

public final class VoucherClickListener implements View.OnClickListener {
    public final TariffDetailFragment fragment;

    public VoucherClickListener(TariffDetailFragment tariffDetailFragment) {
        this.fragment = tariffDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        TariffDetailFragment fragment = this.fragment;
        fragment.getMeinA1RemoteConfig();
        fragment.openWebViewPage(MeinA1RemoteConfig.getString("prepaid_voucher_url"));
        fragment.trackNavigationClick();
    }
}
