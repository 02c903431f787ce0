/*
 * Builds service configurations for a fixed set of public service ids, each paired with a string
 * resource that holds its URL. getServiceConfig resolves the id through a lookup map, reads the
 * URL from the Context and returns an enabled SubService; an id not in the set gives null.
 */
package at.galvevio.android.meina1.mwc.core;

import android.content.Context;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.mwc.core.service.config.ServiceStatus;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import service.ConfiguredService;
import service.SubService;

public class PublicServiceProvider {
// ------------------------------ FIELDS ------------------------------

	Context context;

	public PublicServiceProvider(final Context context) {
		this.context = context;
	}

	/**
	 * Each constant pairs the id used for lookups with the string resource that holds its URL.
	 */
	enum PublicServiceDefinition {
		CARDS_HAS("CARDS-HAS", R.string.public_service_url_cards_has),
		HAS_TPC_DTL("HAS-TPC-DTL", R.string.public_service_url_has_tpc_dtl),
		HAS_ART("HAS-ART", R.string.public_service_url_has_art),
		HAS_RATE_ART("HAS-RATE-ART", R.string.public_service_url_has_rate_art),
		HAS_REL_ART("HAS-REL-ART", R.string.public_service_url_has_rel_art),
		HAS_SEARCH_ART("HAS-SEARCH-ART", R.string.public_service_url_has_search_art),
		HAS_SEARCH_AUTOCOMP("HAS-SEARCH-AUTOCOMP", R.string.public_service_url_has_search_autocomp),
		MAPS_SHOPS("MAPS-SHOPS", R.string.public_service_url_maps_shops),
		/**
		 * Lookups use the id string ("MAPS-SHOP-DTL"), not the constant name.
		 */
		MAPS_SHOPS_DETAIL("MAPS-SHOP-DTL", R.string.public_service_url_maps_shops_dtl),
		MAPS_SHOPS_OPENING_DETAIL("MAPS-SHOP-OPENING-DTL", R.string.public_service_url_maps_shops_opening_dtl),;

		final String serviceId;
		private final int urlResId;

		PublicServiceDefinition(String serviceId, int urlResId) {
			this.serviceId = serviceId;
			this.urlResId = urlResId;
		}

		/**
		 * Filled once in the static block below from every constant, keyed by serviceId; two
		 * constants with the same id would leave only the later one.
		 */
		private static Map<String, PublicServiceDefinition> lookup = new HashMap<>(0);

		static {
			for (PublicServiceDefinition def : EnumSet.allOf(PublicServiceDefinition.class)) {
				lookup.put(def.serviceId, def);
			}
		}

		public static PublicServiceDefinition getByServiceId(final String serviceId) {
			return lookup.get(serviceId);
		}
	}

// -------------------------- OTHER METHODS --------------------------

	public ConfiguredService getServiceConfig(final String serviceId) {
		final PublicServiceDefinition publicServiceDef = PublicServiceDefinition.getByServiceId(serviceId);
		if (publicServiceDef == null) {
			return null;
		}
		// The URL is read from resources on every call, not cached.
		final String serviceUri = context.getString(publicServiceDef.urlResId);
		return createServiceConfig(publicServiceDef.serviceId, serviceUri);
	}

	private ConfiguredService createServiceConfig(final String serviceId, final String serviceUri) {
		final SubService result = new SubService();
		result.setSubServiceId(serviceId);
		// Public services are always marked ENABLED; there is no per-service status here.
		result.setStatus(ServiceStatus.ENABLED);
		result.setUri(serviceUri);
		return result;
	}
}
