package at.galvevio.android.meina1.util

import app.crypto.CredentialStore
import app.format.DurationFormatter
import app.format.PriceFormatter
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsProvider
import charge.InvoiceTypesMapper
import freeunits.FreeUnitFormatter
import at.galvevio.android.meina1.app.controller.RealSubstitutionPollController
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.mwc.core.JsonMapper
import at.galvevio.android.meina1.mwc.core.PublicServiceProvider
import at.galvevio.android.meina1.mwc.service.GdprService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.PukService
import at.galvevio.android.meina1.mwc.service.RIOService
import com.google.firebase.analytics.FirebaseAnalytics
import cookie.AppCookieStore
import at.galvevio.android.meina1.ui.mfa.MfaNumberSelectionOverviewViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import at.galvevio.android.meina1.providers.mobile.ValueAddedServiceHolder
import org.koin.dsl.bind
import org.koin.dsl.module
import session.SubscriptionManager
import tracking.SubscriptionSelectionTracker

/**
 * The app's one Koin module, loaded by MeinA1Application (startKoin { modules(listOf(KoinModules)) }).
 * Each type is defined once, without a qualifier, so constructor parameters are matched by type
 * alone. Where a definition class of this package exists (XyzDefinition, XyzFactory ...), it builds
 * the instance; otherwise the primary constructor does (singleOf/factoryOf).
 *
 * singleOf/single build one instance per container, on the first request; factoryOf/factory (the
 * ViewModels) build a new one on every request. Resolution happens on request, so the order of
 * the lines carries no meaning.
 *
 * The commented lines wait for their class (or its definition class) to compile: enable a line
 * once it does.
 */
val KoinModules = module {
    single(definition = DefaultServiceDefinition())
    single(definition = NetworkUtilityDefinition())
    single(definition = CompanionServiceFactory())
    single(definition = CoreComponentFactory())
    single(definition = JsonMapperHolderDefinition())
    single(definition = AuthorizationContextDefinition())
    single(definition = SnippetServiceSingleFactory())
    single(definition = CoreServiceDefinition())
    single(definition = AmiServiceFactory())
    single(definition = BFreeTariffServiceFactory())
    single(definition = ValueAddedServiceFactory())
    single(definition = ContentServiceFactory())
    single(definition = CurrentCostInfoServiceFactory())
    single(definition = CyberProtectionServiceFactory())
    single(definition = DashboardServiceFactory())
    single(definition = InvoiceServiceFactory())
    single(definition = LinkServiceFactory())
    single(definition = MobilboxServiceDefinition())
    single(definition = MobilpointsServiceDefinition())
    single(definition = OfferServiceDefinition())
    single(definition = SecurityServiceFactory())
    single(definition = SmartPhoneInsuranceServiceFactory())
    single(definition = TrackAndTraceServiceDefinition())
    single(definition = TrackServiceSingle())
    single(definition = VoucherPortalServiceDefinition())
    single(definition = BenefitsServiceDefinition())
    single(definition = CommonProviderFactory2())
    single(definition = MobileDataProviderFactory())
    single(definition = MobileProviderDefinition2())
    single(definition = SmartPhoneInsuranceProviderDefinition())
    single(definition = RemoteConfigFactory())
    single(definition = ScheduleManagerFactory())
    singleOf(::GuidedContactBackgroundLoader)
    single(definition = CommonProviderSingleFactory())
    single(definition = AMIProviderDefinition())

    // Waiting for their classes to compile:
    single(definition = AnalyticsHelperDefinition())
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single(definition = NetPerformanceFactory())
    single(definition = AppResourcesDefinition())
    single(definition = SnippetRendererFactory())
    single(definition = DefaultObjectFactory())
    // singleOf(::at.galvevio.android.meina1.util.ContextResources)
    single(definition = PlainSingleFactory())
    single(definition = ContextHolderFactory())
    // singleOf(::config.ConfigRepository)
    single(definition = ProductNameUtilityDefinition())
    single(definition = BrowserDialogHelperFactory())
    single(definition = SessionProviderFactory())
    single(definition = AccountProviderFactory())
    singleOf(::ShortcutHelper)
    single(definition = UtilityFactory())
    single(definition = PdfDialogFactory())
    single(definition = UsernameRequiredDialogFactory())
    single(definition = PrivacyOverlayFactory())
    // single(definition = AppControllerFactory())  // a repeat of AppControllerDefinition
    single(definition = ControllerFactory())
    single(definition = ItemSelectionFactory())
    single(definition = OneSignalServiceFactory())
    singleOf(::CredentialStore)
    single(definition = AppControllerDefinition())
    // single(definition = AppControllerServiceDefinition())  // a repeat of AppControllerDefinition
    // singleOf(::at.galvevio.android.meina1.app.controller.AppStateController)  // class not written yet
    single(definition = CardActionControllerDefinition())
    // singleOf(::cookies.CookieStore)  // class not written yet
    single { PriceFormatter() }
    single { DurationFormatter() }
    // singleOf(::charge.ChargeModelMapper)  // class not written yet
    // singleOf(::charge.ChargeModelService)  // class not written yet
    single { FreeUnitFormatter() }
    // single(definition = MobileProviderFactory5())
    single(definition = MobileProviderFactory22())
    single(definition = OptionsControllerDefinition())
    single(definition = CoreDefinition())
    // singleOf(::at.galvevio.android.meina1.mwc.core.CoreSettings)  // class not written yet
    single(definition = MessageCenterFactory())
    single(definition = ServiceCacheDefinition())
    single(definition = MiddlewareErrorHandlerDefinition())
    single(definition = SubscriptionManagerSingleFactory()) bind SubscriptionManager::class
    single(definition = CoreServiceSingleFactory()) bind JsonMapper::class
    singleOf(::PublicServiceProvider)
    singleOf(::AppCookieStore)
    singleOf(::SubscriptionSelectionTracker)
    single(definition = ClientSingleFactory())
    single(definition = ConfigServiceSingleFactory())
    single(definition = BatchServiceSingleFactory())
    single(definition = CallServiceFactory())
    single(definition = CallHlrServiceFactory())
    single(definition = CardServiceFactory())
    single(definition = ContractServiceFactory())
    single(definition = FixedProductServiceFactory())
    single(definition = FixedUsageServiceFactory())
    single(definition = FreeUnitCounterServiceFactory())
    single(definition = HelpAndSupportServiceFactory())
    single(definition = MapsServiceDefinition())
    single(definition = MessageCenterServiceDefinition())
    singleOf(::OneTVProductManagementService)
    singleOf(::OptionService)
    singleOf(::OptionsPrepaidService)
    singleOf(::OverTheTopService)
    singleOf(::PukService)
    singleOf(::RIOService)
    single(definition = RealSubstitutionPollServiceSingle())
    singleOf(::RealSubstitutionPollController)
    single(definition = SettingsServiceFactory())
    single(definition = TariffServiceDefinition())
    single(definition = UniversalInvoiceServiceDefinition())
    singleOf(::GdprService)
    singleOf(::MssService)
    singleOf(::PartialPaymentService)
    single(definition = UserDataManagementServiceDefinition())
    single(definition = MfaServiceDefinition())
    factoryOf(::MfaNumberSelectionOverviewViewModel)
    single(definition = CommonEntrySingleFactory())
    // single(definition = MobileCoreProviderDefinition())
    single(definition = AvailableTariffsPostpaidProviderFactory())
    single(definition = AvailableTariffsPrepaidProviderFactory())
    single(definition = CallProviderFactory())
    single(definition = CommonDataProviderFactory())
    single(definition = CommonSettingsProviderFactory())
    single(definition = CommonContentProviderFactory())
    single(definition = DashboardMobileProviderFactory())
    single(definition = CommonProviderFactory())
    single(definition = BenefitsFactory())
    single(definition = FreeUnitsProviderFactory())
    single(definition = HelpAndSupportProviderFactory())
    single(definition = MobileProviderFactory3())
    single(definition = CommonProviderFactory3())
    single(definition = MobileProviderFactory4())
    single(definition = MobileAccountProviderFactory())
    single(definition = FixedProviderDefinition())
    single(definition = CommonProviderDefinition3())
    single(definition = MyInvoicesFixedProviderDefinition())
    single(definition = FixedOptionsProviderDefinition())
    single(definition = MyTariffPostpaidProviderDefinition())
    single(definition = MyTariffPrepaidProviderDefinition())
    singleOf(::at.galvevio.android.meina1.providers.fixed.MyVideoStatisticProvider)
    singleOf(::OneTvProductManagementProvider)
    singleOf(::OptionsPostpaidProvider)
    single(definition = MobileCoreProviderDefinition())
    singleOf(::PrepaidOptionsProvider)
    single { OttProvider() }
    single { InvoiceTypesMapper() }
    single { SecurityProvider() }
    single(definition = CommonProviderFactory4())
    single(definition = CommonProviderFactory22())
    // single(definition = CoreServiceFactory())
    single(definition = MobileDataProviderDefinition2())
    single(definition = MobileTariffProviderDefinition())
    single(definition = MobileProviderFactory())
    single(definition = MobileProvider2Factory())
    // singleOf(::at.galvevio.android.meina1.providers.common.SharedDataProvider)  // class not written yet
    single(definition = SettingsProviderDefinition())
    single(definition = MobileProviderDefinition())
    single(definition = CommonSessionSingleFactory())
    // singleOf(::at.galvevio.android.meina1.providers.mobile.ComponentOwner)  // class not written yet
    // single(definition = CommonStorageSingleFactory())
    single(definition = CommonContactSingleFactory())
    single(definition = CommonMessageSingleFactory())
    singleOf(::ValueAddedServiceHolder)
    // single(definition = DeviceInfoFetcherFactory())
    single(definition = OfferProviderFactory())
    single(definition = SubscriberOptionsResolverFactory())
    single(definition = DashboardViewModelFactory())
    factory(definition = LoginStartViewModelFactory())
    factory(definition = CredentialsViewModelFactory())
    factory(definition = BiometricsViewModelFactory())
    factory(definition = SmsTanViewModelFactory())
    factory(definition = DashboardViewModelDefinition())
    // singleOf(::at.galvevio.android.meina1.app.controller.ActionController)  // class not written yet
    // single(definition = ActionToAustriaErrorFragmentDefinition())
    // single(definition = CookieStoreDefinition())  // class not written yet
    // single(definition = C1SingleFactory())  // class not written yet
    // single(definition = ClientServiceFactory())  // class not written yet
    // single(definition = CommonProviderDefinition())
    // single(definition = CommonProviderAltSingle())  // class not written yet
    // single(definition = CommonUtilityFactory())  // class not written yet
    single(definition = MobileProviderSingleFactory())
    // singleOf(::com.tm.connectivity2.ConnectivityChecker)
    single(definition = CoreSettingsDefinition())
    // singleOf(::at.galvevio.android.meina1.providers.mobile.MobileServiceProvider)
    // single(definition = ServiceFactorySingle())  // class not written yet
    // single(definition = SharedControllerDefinition())  // class not written yet
    // singleOf(::at.galvevio.android.meina1.app.controller.StateController)  // class not written yet
    // single(definition = UtilProviderDefinition())
}
