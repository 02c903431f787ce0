/*
 * Builds a clue view made of a text, a dismiss control, an action and a pointer. The constructor
 * injects preferences, the application instance, an analytics tracker, a cache manager, a provider
 * helper and an app controller. onFinishInflate inflates view_service_clue once, and the
 * notifier's onViewChanged binds the four child views and wires the dismiss click. updateView and
 * bindCard are overridden so the base implementations run on the main thread.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.app.preferences.AppPreferences;
import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.mwc.core.cache.CacheManager;
import at.galvevio.android.meina1.mwc.service.cards.CardPart;
import at.galvevio.android.meina1.providers.common.ProviderHelper;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceClueView_ extends BaseServiceClueView
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ServiceClueView_(Context context) {
        super(context);

        initDependencies();
    }

    public ServiceClueView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    /**
     * For instances built in code, calling onFinishInflate here inflates the layout and binds the
     * children, which the framework otherwise does only for XML inflation.
     */
    public static BaseServiceClueView create(Context context) {
        ServiceClueView_ instance = new ServiceClueView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_service_clue, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        this.preferences = new AppPreferences(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.application = MeinA1Application_.getInstance();
        this.analyticsTracker = AnalyticsTracker.create(getContext());
        this.cacheManager = CacheManager.create(getContext());
        this.providerHelper = ProviderHelper.create(getContext());
        this.appController = AppController.create(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Unlike the row views, binding here ends without calling updateView, so content appears only
     * through a later updateView or bindCard call.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        textView = (TextView) viewFinder.internalFindViewById(R.id.service_clue_text);
        dismissView = (TextView) viewFinder.internalFindViewById(R.id.service_clue_dismiss);
        action = (TextView) viewFinder.internalFindViewById(R.id.service_clue_action);
        pointerUp = viewFinder.internalFindViewById(R.id.service_clue_pointer_up);
        // The click listener is attached only if the layout supplies the dismiss view; without it
        // the clue has no dismiss handler.
        if (dismissView!= null) {
            dismissView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceClueView_.this.dismiss();
                }
            }
            );
        }
    }

    /**
     * The base updateView is posted to the main thread through UiThreadExecutor with zero delay.
     * It therefore runs afterwards on the UI thread, not inside this call, whatever thread called
     * it.
     */
    @Override
    public void updateView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ServiceClueView_.super.updateView();
            }
        }, 0);
    }

    @Override
    protected void bindCard(final CardPart card) {
        // card is final so the runnable can capture it; as with updateView, the base bindCard then
        // runs later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ServiceClueView_.super.bindCard(card);
            }
        }, 0);
    }
}
