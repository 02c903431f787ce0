/*
 * Settings screen whose single action opens the url_rbt web view. It inflates fragment_product_rbt
 * and requires five views to exist. It keeps a ButtonPanelBinding over the root and the first
 * action button, and once the view is created it binds that button to
 * AnalyticsWebviewClickListener. It also reports its analytics page, GA4 parameters and screen
 * model, its MeinA1Screen identifier and its title.
 */
package at.galvevio.android.meina1.ui.settings;

import app.beacon.ViewFinder;

import app.ui.binding.ButtonPanelBinding;

import analytics2.DefaultAnalyticsParams;
import analytics2.ScreenTrackingModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewClickBinder;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.GA4ContentCategory;
import at.galvevio.android.meina1.analytics.GA4PageCategory;
import at.galvevio.android.meina1.analytics.GA4PageProductCategory;
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory;
import at.galvevio.android.meina1.analytics.GA4PageType;
import at.galvevio.android.meina1.analytics.GA4ProductCardName;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment;
import at.galvevio.android.meina1.ui.widget.ProductInfoHeader;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public class RbtSettingsFragment extends ErrorScreenFragment {
    public static final int defaultCode = 0;
    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated dereferences it, so it
     * depends on onCreateView having run first.
     */
    public ButtonPanelBinding binding;

    @Override
    public final String getAnalyticsPage() {
        return "RBT";
    }

    @Override
    public final DefaultAnalyticsParams getGA4DefaultParameters() {
        // The business flag is read from the subscriber context on every call, so it reflects the
        // current subscriber rather than one cached at creation.
        return new DefaultAnalyticsParams(GA4ContentCategory.SERVICE, GA4PageCategory.PRIVATE, GA4PageProductCategory.MOBILE, GA4PageProductSubcategory.MOBILE, GA4PageType.SERVICE_PAGE, GA4ProductCardName.MY_POSTPAID, "A1 music dial tone", Boolean.valueOf(getSubscriberContext().isCurrentBusiness()));
    }

    @Override
    public final ScreenTrackingModel getGA4Screen() {
        return new ScreenTrackingModel("A1 music dial tone", "service page");
    }

    @Override
    public final MeinA1Screen getScreenIdentifier() {
        return MeinA1Screen.RBT;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.title_rbt);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_product_rbt, viewGroup, false);
        // missingId always holds the id of the view about to be checked, so when a lookup fails it
        // names that view for the error.
        int missingId = R.id.action_button_container;
        // Views are checked in a fixed order: container, first button, header, toolbar, spacer.
        // For example, if the header is absent, the chain stops with missingId set to R.id.header.
        if (((LinearLayout) ViewFinder.findView(inflate, R.id.action_button_container)) != null) {
            missingId = R.id.action_button_first;
            Button button = (Button) ViewFinder.findView(inflate, R.id.action_button_first);
            if (button != null) {
                missingId = R.id.header;
                if (((ProductInfoHeader) ViewFinder.findView(inflate, R.id.header)) != null) {
                    missingId = R.id.page_toolbar;
                    if (((DetailPageToolbar) ViewFinder.findView(inflate, R.id.page_toolbar)) != null) {
                        missingId = R.id.spacer;
                        if (((Space) ViewFinder.findView(inflate, R.id.spacer)) != null) {
                            // Reached only when all five lookups succeed. The cast assumes the
                            // layout root is a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            this.binding = new ButtonPanelBinding(root, button);
                            return root;
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the message identifies the absent view by
        // name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewClickBinder.bind(this.binding.actionButton, new AnalyticsWebviewClickListener(this));
    }
}
