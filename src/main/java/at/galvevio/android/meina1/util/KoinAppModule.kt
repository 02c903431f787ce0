/*
 * Builds the app's Koin dependency graph: one module that registers each listed class as a
 * singleton made from its constructor. Each singleOf entry gives Koin a constructor reference.
 * When a type is first requested, Koin looks up each constructor argument in the container by
 * type, building those singletons first if needed, then caches the new instance for the rest of
 * the container's life. The entries share no state except that container, and their order in the
 * block has no meaning, because nothing is built until something asks for it. The module does
 * nothing until it is passed to Koin's modules(...) at startup or to loadKoinModules.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.analytics.AnalyticsHelper
import at.galvevio.android.meina1.analytics.AnalyticsTracker
import at.galvevio.android.meina1.app.controller.ActionController
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.AppController2
import at.galvevio.android.meina1.app.controller.AppController3
import at.galvevio.android.meina1.app.controller.AppController4
import at.galvevio.android.meina1.app.controller.SessionController
import at.galvevio.android.meina1.app.controller.StateController
import at.galvevio.android.meina1.app.preferences.AppPreferences
import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.CoreClient
import at.galvevio.android.meina1.mwc.core.CoreConfiguration
import at.galvevio.android.meina1.mwc.core.CoreEnvironment
import at.galvevio.android.meina1.mwc.core.CoreErrorHandler
import at.galvevio.android.meina1.mwc.core.CoreHeaderProvider
import at.galvevio.android.meina1.mwc.core.CoreRequestFactory
import at.galvevio.android.meina1.mwc.core.CoreSession
import at.galvevio.android.meina1.mwc.core.cache.CacheManager
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.core.service.ConfigService
import at.galvevio.android.meina1.mwc.core.service.LogoutService
import at.galvevio.android.meina1.mwc.core.service.SnippetService
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberRepository
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.BenefitsService
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.ContentService
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.DashboardService
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import at.galvevio.android.meina1.mwc.service.InvoiceService
import at.galvevio.android.meina1.mwc.service.LinkService
import at.galvevio.android.meina1.mwc.service.MapsService
import at.galvevio.android.meina1.mwc.service.MessageCenterService
import at.galvevio.android.meina1.mwc.service.MobilboxService
import at.galvevio.android.meina1.mwc.service.MobilpointsService
import at.galvevio.android.meina1.mwc.service.OfferService
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PukService
import at.galvevio.android.meina1.mwc.service.RIOService
import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService
import at.galvevio.android.meina1.mwc.service.SecurityService
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.TrackAndTraceService
import at.galvevio.android.meina1.mwc.service.TrackService
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import at.galvevio.android.meina1.mwc.service.UserDataManagementService
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService
import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import at.galvevio.android.meina1.mwc.service.vas.ValueAddedService
import at.galvevio.android.meina1.netperform.NetPerformService
import at.galvevio.android.meina1.onesignal.OneSignalService
import at.galvevio.android.meina1.providers.common.ActionTracker
import at.galvevio.android.meina1.providers.common.CardsProvider
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import at.galvevio.android.meina1.providers.common.CommonProvider
import at.galvevio.android.meina1.providers.common.CommonProvider2
import at.galvevio.android.meina1.providers.common.CommonProvider3
import at.galvevio.android.meina1.providers.common.CommonProvider4
import at.galvevio.android.meina1.providers.common.CommonProviderAlt
import at.galvevio.android.meina1.providers.common.CommonRepository
import at.galvevio.android.meina1.providers.common.ConsentProvider
import at.galvevio.android.meina1.providers.common.ContactDataProvider
import at.galvevio.android.meina1.providers.common.DeviceProvider
import at.galvevio.android.meina1.providers.common.IdentityAdminRepository
import at.galvevio.android.meina1.providers.common.InvoicePaymentProvider
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.providers.common.NotificationProvider
import at.galvevio.android.meina1.providers.common.PaymentMethodProvider
import at.galvevio.android.meina1.providers.common.SecurityHubRepository
import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider
import at.galvevio.android.meina1.providers.common.SubscriptionProvider
import at.galvevio.android.meina1.providers.common.SwipeRepository
import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel2
import at.galvevio.android.meina1.providers.common.util.ProviderUtils
import at.galvevio.android.meina1.providers.fixed.FixedOptionsRepository
import at.galvevio.android.meina1.providers.fixed.FixedProductProvider
import at.galvevio.android.meina1.providers.fixed.FixedVideoDetailService
import at.galvevio.android.meina1.providers.fixed.InternetUsageRepository
import at.galvevio.android.meina1.providers.billableuser.BillableUserRepository
import at.galvevio.android.meina1.providers.billableuser.BillableUserRepository2
import at.galvevio.android.meina1.providers.mobile.AvailableTariffsSource
import at.galvevio.android.meina1.providers.mobile.BFreeTariffProvider
import at.galvevio.android.meina1.providers.mobile.BusinessNetworkProvider
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider
import at.galvevio.android.meina1.providers.mobile.LocalOptionsProvider
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import at.galvevio.android.meina1.providers.mobile.MobilboxRepository
import at.galvevio.android.meina1.providers.mobile.MobileContractProvider
import at.galvevio.android.meina1.providers.mobile.MobileDataSource
import at.galvevio.android.meina1.providers.mobile.MobileFreeUnitsProvider
import at.galvevio.android.meina1.providers.mobile.MobileInvoiceProvider
import at.galvevio.android.meina1.providers.mobile.MobileOptionsProvider
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.providers.mobile.MobileProvider3
import at.galvevio.android.meina1.providers.mobile.MobileProvider4
import at.galvevio.android.meina1.providers.mobile.MobileRoamingProvider
import at.galvevio.android.meina1.providers.mobile.MobileSettingsProvider
import at.galvevio.android.meina1.providers.mobile.MobileSimProvider
import at.galvevio.android.meina1.providers.mobile.MobileUsageProvider
import at.galvevio.android.meina1.providers.mobile.MyConnectionsService
import at.galvevio.android.meina1.providers.mobile.MyTariffSource
import at.galvevio.android.meina1.providers.mobile.PukDataProvider
import at.galvevio.android.meina1.providers.mobile.RIOCountryProvider
import at.galvevio.android.meina1.providers.mobile.RioRepository
import at.galvevio.android.meina1.schedule.Scheduler
import at.galvevio.android.meina1.ui.benefits.BenefitsRepository
import at.galvevio.android.meina1.ui.core.DialogFactory
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterManager
import at.galvevio.android.meina1.ui.options.AvailableOptionsProvider
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacyOverlayModel
import at.galvevio.android.meina1.meta.MetaInfo
import config.CookieConfig
import formatting.UnitFormatter
import formatting.ValueFormatter
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The lambda only records definitions and runs no constructor, so building this Module is cheap
 * and has no side effects. singleOf reads each class's parameter list itself, so adding a
 * constructor parameter needs no edit here. The new parameter's type must be defined in some
 * loaded module; if it is not, Koin throws when the owning class is first requested, not when the
 * module is loaded.
 */
val appModule = module {
    // No import names ScrollChangedListener, and the same holds for several other types in this
    // first group, so they resolve from this file's own package. singleOf binds each instance to
    // its concrete class only. Code that asks Koin for an interface or supertype of one of these
    // classes finds no definition unless that binding is declared too.
    singleOf(::ScrollChangedListener)
    singleOf(::AnalyticsTracker)
    singleOf(::NetPerformService)
    singleOf(::LoginReversedOverlayFragment)
    singleOf(::OptionsProviderFactory)
    singleOf(::ConnectionCostsAction)
    singleOf(::ConnectionCostsClickAction)
    singleOf(::MoreBackPressedCallback)
    // Every entry, including this one, yields one instance per container. Any mutable state such a
    // class holds is therefore seen by every class that has it injected, and it lasts until the
    // container is stopped.
    singleOf(::ServiceFactory)
    singleOf(::GA4EventLogger)
    singleOf(::ConnectivityChecker)
    singleOf(::ProviderUtils)
    // With no import for it, this Logger is the class of the same name in this package, not
    // java.util.logging.Logger or a library logger, since Kotlin does not import those by default.
    singleOf(::Logger)
    singleOf(::DialogFactory)
    singleOf(::PreferenceHelper)
    singleOf(::MiscHelper)
    singleOf(::MfaHelper)
    singleOf(::AnalyticsHelper)
    singleOf(::ToolbarUtility)
    singleOf(::OnboardingManager)
    singleOf(::PrivacyOverlayModel)
    // AppController, AppController2, AppController3 and AppController4 are distinct classes, each
    // under its own type. Asking for AppController never returns one of the numbered ones, and the
    // reverse is also true.
    singleOf(::AppController)
    singleOf(::SessionController)
    singleOf(::AppController3)
    singleOf(::OneSignalService)
    singleOf(::MetaInfo)
    singleOf(::AppPreferences)
    singleOf(::AppController4)
    singleOf(::AppController2)
    singleOf(::StateController)
    singleOf(::ActionController)
    // CookieConfig, ValueFormatter and UnitFormatter come from the top-level packages config and
    // formatting, not from the app's package tree. Koin still registers them the same way, by
    // concrete type.
    singleOf(::CookieConfig)
    singleOf(::UtilHelper)
    // PriceFormatter and DurationFormatter come from providers.common.formatter, while
    // ValueFormatter and UnitFormatter come from the separate formatting package. All four are
    // distinct types, so a consumer gets only the one whose exact class it names.
    singleOf(::PriceFormatter)
    singleOf(::DurationFormatter)
    singleOf(::ValueFormatter)
    singleOf(::UnitFormatter)
    singleOf(::FreeUnitModel2)
    singleOf(::Scheduler)
    singleOf(::MobileProvider)
    singleOf(::MobileDataSource)
    singleOf(::AvailableOptionsProvider)
    // The core types from CoreConfiguration down to SubscriberManager are singletons, so every
    // consumer shares the same session, client and cache objects. If two of them took each other
    // as constructor arguments, Koin would fail on the first request for either one, not when the
    // module loads.
    singleOf(::CoreConfiguration)
    singleOf(::CoreSession)
    singleOf(::CoreClient)
    singleOf(::MessageCenterManager)
    singleOf(::CacheManager)
    singleOf(::CoreErrorHandler)
    singleOf(::CoreHeaderProvider)
    singleOf(::AuthorizationContext)
    singleOf(::SubscriberRepository)
    singleOf(::CoreRequestFactory)
    singleOf(::SubscriberManager)
    // ConfigService, BatchService, SnippetService and LogoutService come from mwc.core.service,
    // apart from the feature services below. Injection looks only at the concrete type, so that
    // package split has no effect on how they are resolved.
    singleOf(::ConfigService)
    singleOf(::BatchService)
    singleOf(::SnippetService)
    singleOf(::LogoutService)
    // The list from AMIService to MFAService mixes classes from mwc.service and its callhlr, vas
    // and mfa subpackages. Each is resolved by its exact class, so moving one between these
    // packages only requires updating its import.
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
    // The provider and repository entries from here to the end come from providers.common,
    // providers.mobile, providers.fixed, providers.billableuser and ui.benefits. As with the
    // services, their constructor arguments may be any type defined in this module, whether it is
    // declared above or below them.
    singleOf(::CommonProvider)
    singleOf(::CommonProviderAlt)
    singleOf(::AvailableTariffsSource)
    singleOf(::MobileFreeUnitsProvider)
    singleOf(::MyTariffSource)
    singleOf(::BFreeTariffProvider)
    singleOf(::CommonDataProvider)
    singleOf(::CardsProvider)
    singleOf(::CommonRepository)
    singleOf(::LocalOptionsProvider)
    singleOf(::IdentityAdminRepository)
    singleOf(::BenefitsRepository)
    singleOf(::MobileSettingsProvider)
    singleOf(::FreeUnitsProvider)
    singleOf(::MessageCenterProvider)
    singleOf(::MobilboxRepository)
    singleOf(::InvoicePaymentProvider)
    singleOf(::MobilPointsProvider)
    singleOf(::MyConnectionsService)
    singleOf(::PukDataProvider)
    singleOf(::InternetUsageRepository)
    singleOf(::SecurityHubRepository)
    singleOf(::FixedOptionsRepository)
    singleOf(::FixedVideoDetailService)
    singleOf(::RIOCountryProvider)
    singleOf(::RioRepository)
    singleOf(::FixedProductProvider)
    // BillableUserRepository and BillableUserRepository2 are separate types with separate
    // singletons. Injecting one never yields the other.
    singleOf(::BillableUserRepository)
    singleOf(::UserDataManagementProvider)
    singleOf(::MobileProvider3)
    singleOf(::BillableUserRepository2)
    singleOf(::SmartPhoneInsuranceProvider)
    singleOf(::SwipeRepository)
    // CoreEnvironment is declared far below the core types near CoreConfiguration. That placement
    // does no harm, because a definition is found by type when an instance is first built, so a
    // class may use a type that is declared further down.
    singleOf(::CoreEnvironment)
    singleOf(::MobileProvider4)
    singleOf(::BusinessNetworkProvider)
    singleOf(::MobileUsageProvider)
    singleOf(::MobileContractProvider)
    singleOf(::MobileSimProvider)
    singleOf(::ActionTracker)
    singleOf(::CommonProvider2)
    singleOf(::CommonProvider3)
    singleOf(::MobileRoamingProvider)
    singleOf(::CommonProvider4)
    singleOf(::ContactDataProvider)
    singleOf(::MobileInvoiceProvider)
    singleOf(::PaymentMethodProvider)
    singleOf(::ConsentProvider)
    singleOf(::DeviceProvider)
    singleOf(::MobileOptionsProvider)
    singleOf(::NotificationProvider)
    // A new singleton needs one line with its constructor reference plus an import unless it lives
    // in this package. Each class appears only once in this block. A second definition of the same
    // class in any loaded module would either replace this one or raise an override error,
    // depending on Koin's override setting.
    singleOf(::SubscriptionProvider)
}
