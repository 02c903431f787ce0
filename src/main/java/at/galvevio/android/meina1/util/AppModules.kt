/*
 * Builds the single Koin module that wires the app's object graph: utilities, controllers, the
 * middleware client stack, the service classes, the providers, and the login and dashboard view
 * models. Most entries are singletons created on first request, and Koin fills their constructor
 * arguments by looking up each parameter type in the graph. If you add a constructor parameter to
 * any listed class, its type must also be registered here or in another loaded module. A few
 * entries use bind so that one instance also answers requests for a second type. The view models
 * at the end are factories that give a fresh object on every request, and declaration order never
 * decides creation order.
 */
package at.galvevio.android.meina1.util

import analytics2.AnalyticsHelper
import analytics2.MessageCenterUtils
import app.cache.ServiceCache
import charge.InvoiceTypesMapper
import charge.ChargeModelService
import config.ConfigRepository
import cookie.AppCookieStore
import app.crypto.CredentialStore
import app.format.DurationFormatter
import app.format.PriceFormatter
import freeunits.FreeUnitFormatter
import app.init.AppInitializer
import app.subscription.SubscriberContext
import app.subscription.SubscriptionMapper
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.AppStateController
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.app.controller.TransitionManager
import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.JsonMapperHolder
import at.galvevio.android.meina1.mwc.core.HttpClient
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.PublicServiceProvider
import at.galvevio.android.meina1.mwc.core.service.LogoutService
import at.galvevio.android.meina1.mwc.service.AMIService;
import at.galvevio.android.meina1.mwc.service.BFreeTariffService;
import at.galvevio.android.meina1.mwc.service.BenefitsService;
import at.galvevio.android.meina1.mwc.service.CallService;
import at.galvevio.android.meina1.mwc.service.CardService;
import at.galvevio.android.meina1.mwc.service.ContentService;
import at.galvevio.android.meina1.mwc.service.ContractService;
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService;
import at.galvevio.android.meina1.mwc.service.CyberProtectionService;
import at.galvevio.android.meina1.mwc.service.DashboardService;
import at.galvevio.android.meina1.mwc.service.FixedProductService;
import at.galvevio.android.meina1.mwc.service.FixedUsageService;
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService;
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService;
import at.galvevio.android.meina1.mwc.service.InvoiceService;
import at.galvevio.android.meina1.mwc.service.LinkService;
import at.galvevio.android.meina1.mwc.service.MapsService;
import at.galvevio.android.meina1.mwc.service.MessageCenterService;
import at.galvevio.android.meina1.mwc.service.MobilboxService;
import at.galvevio.android.meina1.mwc.service.MobilpointsService;
import at.galvevio.android.meina1.mwc.service.OfferService;
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService;
import at.galvevio.android.meina1.mwc.service.OptionService;
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService;
import at.galvevio.android.meina1.mwc.service.OverTheTopService;
import at.galvevio.android.meina1.mwc.service.PukService;
import at.galvevio.android.meina1.mwc.service.RIOService;
import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService;
import at.galvevio.android.meina1.mwc.service.SecurityService;
import at.galvevio.android.meina1.mwc.service.SettingsService;
import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService;
import at.galvevio.android.meina1.mwc.service.TariffService;
import at.galvevio.android.meina1.mwc.service.TrackAndTraceService;
import at.galvevio.android.meina1.mwc.service.TrackService;
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService;
import at.galvevio.android.meina1.mwc.service.UserDataManagementService;
import at.galvevio.android.meina1.mwc.service.VoucherPortalService;
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService;
import at.galvevio.android.meina1.mwc.service.mfa.MFAService;
import at.galvevio.android.meina1.mwc.service.vas.ValueAddedService;
import at.galvevio.android.meina1.mwc.core.service.ConfigService;
import at.galvevio.android.meina1.mwc.core.service.BatchService;
import at.galvevio.android.meina1.mwc.core.service.SnippetService;
import at.galvevio.android.meina1.mwc.core.AuthorizationContext;
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;
import at.galvevio.android.meina1.onesignal.PushController;
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;
import at.galvevio.android.meina1.providers.billableuser.OttProvider;
import at.galvevio.android.meina1.providers.common.AMIProvider;
import at.galvevio.android.meina1.providers.common.AppsProvider;
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;
import at.galvevio.android.meina1.providers.common.CommonDataProvider;
import at.galvevio.android.meina1.providers.common.ContractProvider;
import at.galvevio.android.meina1.providers.common.CyberProtectionProvider;
import at.galvevio.android.meina1.providers.common.DeviceInfoFetcher;
import at.galvevio.android.meina1.providers.common.DashboardProvider;
import at.galvevio.android.meina1.providers.common.LinkProvider;
import at.galvevio.android.meina1.providers.common.MessageCenterProvider;
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;
import at.galvevio.android.meina1.providers.common.OfferProvider;
import at.galvevio.android.meina1.providers.common.SettingsProvider;
import at.galvevio.android.meina1.providers.common.SharedDataProvider;
import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider;
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;
import at.galvevio.android.meina1.providers.common.SupportProvider;
import at.galvevio.android.meina1.providers.common.SwipeProvider;
import at.galvevio.android.meina1.providers.common.TrackAndTraceProvider;
import at.galvevio.android.meina1.providers.common.TrackProvider;
import at.galvevio.android.meina1.providers.common.VoucherPortalProvider;
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;
import at.galvevio.android.meina1.providers.fixed.FixedVideoStatisticsProvider;
import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider;
import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider;
import at.galvevio.android.meina1.providers.mobile.AvailableOptionsProvider;
import at.galvevio.android.meina1.providers.mobile.AvailableTariffsPostpaidProvider;
import at.galvevio.android.meina1.providers.mobile.AvailableTariffsPrepaidProvider;
import at.galvevio.android.meina1.providers.mobile.CallProvider;
import at.galvevio.android.meina1.providers.mobile.ComponentOwner;
import at.galvevio.android.meina1.providers.mobile.DashboardMobileProvider;
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider;
import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider;
import at.galvevio.android.meina1.providers.mobile.MapsProvider;
import at.galvevio.android.meina1.providers.mobile.MobilboxProvider;
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider;
import at.galvevio.android.meina1.providers.mobile.MobileProvider;
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;
import at.galvevio.android.meina1.providers.mobile.MobileServiceLocator;
import at.galvevio.android.meina1.providers.mobile.MyConnectionsProvider;
import at.galvevio.android.meina1.providers.mobile.MyTariffPostpaidProvider;
import at.galvevio.android.meina1.providers.mobile.MyTariffPrepaidProvider;
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider;
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsProvider;
import at.galvevio.android.meina1.providers.mobile.PukProvider;
import at.galvevio.android.meina1.providers.mobile.RIOInfoProvider;
import at.galvevio.android.meina1.providers.mobile.RealSubstitutionPollProvider;
import at.galvevio.android.meina1.providers.mobile.RioCountriesProvider;
import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector;
import at.galvevio.android.meina1.providers.mobile.ValueAddedServiceHolder;
import at.galvevio.android.meina1.schedule.ReflectiveWorkerFactory;
import at.galvevio.android.meina1.ui.benefits.BenefitsScreenComponent;
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;
import at.galvevio.android.meina1.ui.login.biometrics.LoginBiometricViewModel;
import at.galvevio.android.meina1.ui.login.credentials.LoginCredentialsViewModel;
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel;
import at.galvevio.android.meina1.ui.login.smstan.LoginSmsTanViewModel;
import at.galvevio.android.meina1.ui.main.dashboard.DashboardViewModel;
import at.galvevio.android.meina1.ui.main.dashboard.SubscribersRepository;
import at.galvevio.android.meina1.ui.messagecenter.MessagecenterWebviewClient;
import at.galvevio.android.meina1.ui.options.SubscriberProviderRouter;
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper;
import at.galvevio.android.meina1.app.controller.RealSubstitutionPollController
import at.galvevio.android.meina1.mwc.core.JsonMapper
import at.galvevio.android.meina1.mwc.core.HttpService
import at.galvevio.android.meina1.mwc.core.ResponseHandler
import at.galvevio.android.meina1.mwc.core.SessionStore
import at.galvevio.android.meina1.mwc.service.GdprService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.mobile.TariffComparisonProvider
import at.galvevio.android.meina1.ui.mfa.MfaNumberSelectionOverviewViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import session.SubscriptionManager
import tracking.SubscriptionSelectionTracker

/**
 * Exposes the module as a property for whatever code loads it into Koin. The object itself holds
 * no other state.
 */
object AppModules {
    /**
     * module { } only records definitions, so nothing is built until a type is first resolved.
     * Each singleOf(::X) calls X's constructor with get() for every parameter. A parameter type
     * with no definition therefore fails at runtime on first resolution, not at compile time. Two
     * definitions whose constructors need each other cannot both be built.
     */
    val appModule = module {

        // Passes a ready-made definition object instead of a lambda or constructor reference. Koin
        // invokes it once on first request and keeps the result as the singleton. The registered
        // type is whatever that definition returns, not RemoteConfigFactory itself.
        single(definition = RemoteConfigFactory())

        singleOf(::AnalyticsHelper)

        // androidContext() works only when an Android context was given to Koin at start;
        // otherwise resolving FirebaseAnalytics throws. getInstance runs once here and its result
        // is shared with every class that asks for FirebaseAnalytics.
        single { FirebaseAnalytics.getInstance(androidContext()) }

        singleOf(::NetPerformStatusDispatcher)

        singleOf(::AppResources)

        singleOf(::SnippetRenderer)

        singleOf(::ApplicationLazyHolder)

        singleOf(::ContextResources)

        // The lambda returns an existing object reference rather than constructing anything, so
        // Koin hands out that same reference every time. Registering it lets constructor-injected
        // classes receive it as a parameter like any other dependency.
        single { FreeUnitsUtility }

        singleOf(::RecurringChargeHelper)

        singleOf(::ContextHolder)

        singleOf(::NetworkUtility)

        singleOf(::ConfigRepository)

        singleOf(::ProductNameUtility)

        singleOf(::BrowserDialogHelper)

        singleOf(::UrlUtility)

        singleOf(::HelpAndSupportNavigator)

        singleOf(::ShortcutHelper)

        singleOf(::MessageCenterUtils)

        singleOf(::PdfDownloadUtil)

        singleOf(::UsernameRequiredDialog)

        singleOf(::PrivacySettingsHelper)

        // LoginController and the controllers registered after it are singletons. Any state they
        // keep lives as long as the Koin container and is seen by every class that receives them,
        // on whichever screen.
        singleOf(::LoginController)

        // Follows the same pattern as RemoteConfigFactory: a definition object invoked once, whose
        // return type is what gets registered and shared.
        single(definition = ItemSelectionFactory())

        singleOf(::PushController)

        singleOf(::AppInitializer)

        singleOf(::CredentialStore)

        singleOf(::AppController)

        singleOf(::AppStateController)

        singleOf(::CardActionController)

        singleOf(::AppCookieStore)

        singleOf(::GuidedContactBackgroundLoader)

        // These formatter, mapper and charge classes live outside the app's own package tree but
        // are wired the same way. Their constructors may only name types that some loaded module
        // registers, or resolving them fails.
        singleOf(::PriceFormatter)

        singleOf(::DurationFormatter)

        singleOf(::InvoiceTypesMapper)

        singleOf(::ChargeModelService)

        singleOf(::FreeUnitFormatter)

        singleOf(::ReflectiveWorkerFactory)

        singleOf(::MobileServiceLocator)

        singleOf(::SubscriberProviderSelector)

        singleOf(::SubscriberProviderRouter)

        // bind makes a request for HttpService return this same HttpClient instance, and asking
        // for HttpClient directly still works. Both types share one object, so a class holding
        // either one sees the same state.
        singleOf(::HttpClient) bind HttpService::class

        // MiddlewareServiceClient and CachingMiddlewareServiceClient are two separate singletons
        // with no binding between them. A constructor that names one type receives only that one,
        // so the parameter type alone decides whether a class gets the caching variant.
        singleOf(::MiddlewareServiceClient)

        singleOf(::CachingMiddlewareServiceClient)

        singleOf(::MessagecenterWebviewClient)

        // One shared ServiceCache instance, so whatever it stores is visible to every class that
        // receives it until the Koin container is closed.
        singleOf(::ServiceCache)

        // Requests for ResponseHandler resolve to this MiddlewareErrorHandler singleton, not to a
        // separately built object.
        singleOf(::MiddlewareErrorHandler) bind ResponseHandler::class

        // SessionStore resolves to the JsonMapperHolder singleton. JsonMapper, two lines below, is
        // bound to MiddlewareContext instead, so these two similarly named types come from
        // different instances.
        singleOf(::JsonMapperHolder) bind SessionStore::class

        singleOf(::AuthorizationContext)

        // Requests for SubscriptionManager get this SubscriberContext. Because both types are the
        // same object, state set through one is read back through the other.
        singleOf(::SubscriberContext) bind SubscriptionManager::class

        // JsonMapper requests receive this MiddlewareContext instance. Any class taking JsonMapper
        // in its constructor therefore shares state with classes that take MiddlewareContext.
        singleOf(::MiddlewareContext) bind JsonMapper::class

        // SubscriptionMapper and SubscriptionSelectionTracker are plain singletons with no second
        // type bound. They can only be requested by their own class names.
        singleOf(::SubscriptionMapper)

        singleOf(::SubscriptionSelectionTracker)

        singleOf(::RealSubstitutionPollController)

        // From here to PartialPaymentService, every service is a singleton built by constructor
        // injection. Each one is created the first time any class asks for it, and its constructor
        // arguments are looked up by type at that moment.
        singleOf(::ConfigService)

        singleOf(::BatchService)

        singleOf(::SnippetService)

        singleOf(::LogoutService)

        singleOf(::AMIService)

        singleOf(::BFreeTariffService)

        singleOf(::CallService)

        singleOf(::CallHlrService)

        singleOf(::ValueAddedService)

        singleOf(::CardService)

        singleOf(::ContentService)

        singleOf(::ContractService)

        singleOf(::CurrentCostInfoService)

        singleOf(::CyberProtectionService)

        singleOf(::DashboardService)

        singleOf(::FixedProductService)

        singleOf(::FixedUsageService)

        singleOf(::FreeUnitCounterService)

        singleOf(::HelpAndSupportService)

        singleOf(::InvoiceService)

        singleOf(::LinkService)

        singleOf(::MapsService)

        singleOf(::MessageCenterService)

        singleOf(::MobilboxService)

        singleOf(::MobilpointsService)

        singleOf(::OfferService)

        singleOf(::OneTVProductManagementService)

        singleOf(::OptionService)

        singleOf(::OptionsPrepaidService)

        singleOf(::OverTheTopService)

        singleOf(::PukService)

        singleOf(::RIOService)

        singleOf(::RealSubstitutionPollService)

        singleOf(::SecurityService)

        singleOf(::SettingsService)

        singleOf(::SmartPhoneInsuranceService)

        singleOf(::TariffService)

        singleOf(::TrackAndTraceService)

        singleOf(::TrackService)

        singleOf(::UniversalInvoiceService)

        singleOf(::UserDataManagementService)

        singleOf(::VoucherPortalService)

        singleOf(::BenefitsService)

        singleOf(::MFAService)

        singleOf(::GdprService)

        singleOf(::MssService)

        singleOf(::PartialPaymentService)

        // The providers from here on are singletons too. A provider whose constructor names a
        // service receives the same service instance as every other provider, so any per-instance
        // state in a service is shared across all of them.
        singleOf(::AMIProvider)

        singleOf(::AppsProvider)

        singleOf(::AvailableOptionsProvider)

        singleOf(::AvailableTariffsPostpaidProvider)

        singleOf(::AvailableTariffsPrepaidProvider)

        singleOf(::CallProvider)

        singleOf(::CardsForScreenProvider)

        singleOf(::ContractProvider)

        singleOf(::CyberProtectionProvider)

        singleOf(::DashboardMobileProvider)

        singleOf(::DashboardProvider)

        // BenefitsScreenComponent is registered among the providers but is still a single. One
        // instance serves every caller that requests it, instead of one per screen.
        singleOf(::BenefitsScreenComponent)

        singleOf(::FreeUnitsProvider)

        singleOf(::HelpAndSupportProvider)

        singleOf(::LinkProvider)

        singleOf(::MapsProvider)

        singleOf(::MessageCenterProvider)

        singleOf(::MobilboxProvider)

        singleOf(::MobilPointsProvider)

        singleOf(::MyConnectionsProvider)

        singleOf(::MyInternetUsageProvider)

        singleOf(::MyInvoicesProvider)

        singleOf(::MyInvoicesFixedProvider)

        singleOf(::FixedOptionsProvider)

        singleOf(::MyTariffPostpaidProvider)

        singleOf(::MyTariffPrepaidProvider)

        singleOf(::FixedVideoStatisticsProvider)

        singleOf(::OneTvProductManagementProvider)

        singleOf(::OptionsPostpaidProvider)

        singleOf(::PrepaidOptionsProvider)

        singleOf(::OttProvider)

        singleOf(::SubscriptionViewMapper)

        singleOf(::CommonDataProvider)

        singleOf(::PublicServiceProvider)

        singleOf(::PukProvider)

        singleOf(::RealSubstitutionPollProvider)

        singleOf(::RioCountriesProvider)

        singleOf(::RIOInfoProvider)

        // UserDataManagementProvider and MobileProvider are distinct types with separate singleton instances.
        // A class that asks for one does not receive the other.
        singleOf(::UserDataManagementProvider)

        singleOf(::SharedDataProvider)

        singleOf(::SettingsProvider)

        singleOf(::SmartPhoneInsuranceProvider)

        singleOf(::MobileProvider)

        singleOf(::SupportProvider)

        singleOf(::SwipeProvider)

        singleOf(::SecurityProvider)

        singleOf(::TariffComparisonProvider)

        singleOf(::ComponentOwner)

        singleOf(::TrackAndTraceProvider)

        singleOf(::TrackProvider)

        singleOf(::VoucherPortalProvider)

        singleOf(::ValueAddedServiceHolder)

        singleOf(::DeviceInfoFetcher)

        singleOf(::OfferProvider)

        // SubscriberOptionsResolver and SubscribersRepository are the last singletons. A
        // factory-built view model below that asks for either one receives this one shared
        // instance, not a new copy.
        singleOf(::SubscriberOptionsResolver)

        singleOf(::SubscribersRepository)

        // factoryOf builds a new view model on every request, and Koin keeps no reference to it.
        // Each copy's own state lasts only as long as the caller holds it, while its singleton
        // dependencies are shared across all copies.
        factoryOf(::LoginStartViewModel)

        factoryOf(::LoginCredentialsViewModel)

        factoryOf(::LoginBiometricViewModel)

        factoryOf(::LoginSmsTanViewModel)

        factoryOf(::MfaNumberSelectionOverviewViewModel)

        // DashboardViewModel is the last definition. A new view model needs its own factoryOf
        // entry so that its constructor dependencies resolve from this graph the same way.
        factoryOf(::DashboardViewModel)
    }
}
