/*
 * Application class that publishes itself through a static instance. It fills inherited fields
 * with resource strings and shared singletons before the base onCreate runs.
 */
package at.galvevio.android.meina1.ui.core;

import android.content.Context;
import android.content.res.Resources;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsTracker;
import at.galvevio.android.meina1.app.controller.AccountController;
import at.galvevio.android.meina1.app.controller.MainController;
import at.galvevio.android.meina1.app.preferences.PreferenceStore;
import at.galvevio.android.meina1.mwc.core.AuthorizationContext_;
import at.galvevio.android.meina1.mwc.core.ServiceManager;
import at.galvevio.android.meina1.mwc.core.SessionManager;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.netperform.NetPerformManager;
import at.galvevio.android.meina1.util.DataFactory;

public final class MeinA1Application_
    extends CallbackListener
{

    /**
     * Null until onCreate runs. It holds the running application for callers that have no Context
     * to pass, such as MainPageActivity_.loadDependencies.
     */
    private static CallbackListener instance;

    public static CallbackListener getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Stored first, so anything created during loadServices or the base onCreate can already
        // reach the application through getInstance.
        instance = this;
        // Fields are filled before super.onCreate, so the base class has its strings and services
        // from the start of its own onCreate.
        loadServices();
        super.onCreate();
    }

    private void loadServices() {
        Resources resources_ = this.getResources();
        realmName = resources_.getString(R.string.a1_net_realm);
        autoLoginFailedMessage = resources_.getString(R.string.error_login_autologin_failed);
        sessionManager = SessionManager.getInstance_(this);
        authorizationContext = AuthorizationContext_.getInstance_(this);
        preferenceStore = PreferenceStore.getInstance_(this);
        analyticsTracker = AnalyticsTracker.getInstance_(this);
        accountController = AccountController.getInstance_(this);
        serviceManager = ServiceManager.getInstance_(this);
        mainController = MainController.getInstance_((Context) this);
        subscriberManager = SubscriberManager.getInstance_(this);
        appDependencies = NetPerformManager.getInstance_(this);
        dataFactory = DataFactory.getInstance_(this);
    }

}
