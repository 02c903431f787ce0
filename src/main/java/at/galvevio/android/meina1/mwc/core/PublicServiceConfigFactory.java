package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.service.config.ServiceStatus;
import service.SubService;

public final class PublicServiceConfigFactory {

    /**
     * Builds an enabled sub service for the given public service id, or returns null if no
     * public service is defined for it.
     */
    public static SubService getServiceConfig(final String serviceId) {

        // Only ids known to PublicServiceProvider.PublicServiceDefinition produce a config. Any
        // other id yields null.
        final PublicServiceProvider.PublicServiceDefinition publicServiceDefinition = PublicServiceProvider.PublicServiceDefinition.getByServiceId(serviceId);

        if (publicServiceDefinition == null) {
            return null;
        }

        // The sub service id comes from the definition, not from the argument.
        final String subServiceId = publicServiceDefinition.serviceId;
        final String uri = publicServiceDefinition.url;

        final SubService subService = new SubService();
        subService.setSubServiceId(subServiceId);
        // The status is always ENABLED and is never read from the definition.
        subService.setStatus(ServiceStatus.ENABLED);
        subService.setUri(uri);

        return subService;
    }
}
