/*
 * Completes the product header. The constructor obtains the subscriber manager, preference store,
 * common data provider and analytics tracker, and the first onFinishInflate inflates the product
 * header layout into the view. onViewChanged then binds the headline, subline, header image, hint,
 * nested toolbar, headline container and name edit view before calling onViewsBound.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.analytics.AnalyticsTracker2;
import at.galvevio.android.meina1.app.preferences.PreferenceStore2;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.common.CommonDataProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductHeader_
    extends BaseProductHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate from inflating the header layout again.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ProductHeader_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The four services are set before inflation, so they are in place when onViewsBound runs.
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), at.galvevio.android.meina1.R.layout.view_product_header, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // The registration lands on viewNotifier only because it is current at that moment; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        subscriberManager = SubscriberManager.getInstance(getContext());
        preferenceStore = PreferenceStore2.getInstance(getContext());
        dataProvider = CommonDataProvider.getInstance(getContext());
        analyticsTracker = AnalyticsTracker2.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        headlineView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.product_headline));
        sublineView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.product_subline));
        headerImage = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.dashboard_header_image));
        hintView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.product_hint));
        // The nested toolbar is cast to BaseToolbar, so any subclass of it in the layout is
        // accepted.
        toolbar = ((BaseToolbar) finder.internalFindViewById(at.galvevio.android.meina1.R.id.toolbar));
        headlineContainer = finder.internalFindViewById(at.galvevio.android.meina1.R.id.product_headline_container);
        nameEdit = finder.internalFindViewById(at.galvevio.android.meina1.R.id.product_name_edit);
        // Runs after all seven views are bound; a missing id leaves its field null.
        onViewsBound();
    }

}
