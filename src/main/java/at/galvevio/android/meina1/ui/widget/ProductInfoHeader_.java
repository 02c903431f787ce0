/*
 * Builds a product header widget whose layout is added at inflation time and whose icons and
 * helper objects are set up front. The constructor fills mobileIcon, internetIcon,
 * subscriberManager and dataProvider. When the framework later calls onFinishInflate, the header
 * layout is inflated into this view and the per-instance notifier calls onViewChanged. That call
 * binds title, description and icon and then calls updateView, so updateView runs with the
 * injected fields already set.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.common.CommonDataProvider;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductInfoHeader_ extends BaseProductInfoHeader
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ProductInfoHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen at most once; a second onFinishInflate call only reaches
        // the super call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_product_info_header, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // The static current notifier is swapped for this view's own, so the registration below
        // attaches to viewHelper. It is then restored so any enclosing view keeps its own
        // notifier.
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.mobileIcon = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.icon_mobile_small);
        this.internetIcon = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.icon_internet_small);
        this.subscriberManager = SubscriberManager.create(getContext());
        this.dataProvider = CommonDataProvider.create(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        title = (TextView) viewFinder.internalFindViewById(R.id.product_header_title);
        description = (TextView) viewFinder.internalFindViewById(R.id.product_header_description);
        icon = (ImageView) viewFinder.internalFindViewById(R.id.product_icon);
        updateView();
    }
}
