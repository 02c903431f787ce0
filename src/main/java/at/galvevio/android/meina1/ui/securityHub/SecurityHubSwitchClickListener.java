/*
 * Shares one click handler between two uses chosen by kind. Kind 0 treats the payload as a
 * SecurityHubListFragment and opens its Windows URL in an in-app webview; other kinds treat it as
 * a ListEditTextItem and fire its button callback.
 */
package at.galvevio.android.meina1.ui.securityHub;

import android.view.View;

import app.list.ListEditTextItem;
import app.tariff.BundleUtils;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

import kotlin.TuplesKt;

public final class SecurityHubSwitchClickListener implements View.OnClickListener {
    /**
     * This must agree with the payload's type: kind 0 with a non-fragment payload, or any other
     * kind with a non-item payload, fails with ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public SecurityHubSwitchClickListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        Object obj = this.payload;

        // Kind 0 opens the Windows page of the list fragment; any other kind forwards to the list item.
        switch(this.kind) {
            case 0:
                A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
                a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", ((SecurityHubListFragment)obj).getWindowsUrl()), TuplesKt.to("WEBVIEW_TITLE_ARG", ((SecurityHubListFragment)obj).getTitle(((SecurityHubListFragment)obj).getContext()))));
                ((SecurityHubListFragment)obj).getContentManager().showFragment(a1WebviewFragment);
                return;
            default:
                ((ListEditTextItem)obj).getCallbacks().onButtonClicked();
                return;
        }
    }
}
