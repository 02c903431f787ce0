/*
 * Lists four states a service can take: enabled, disabled, forbidden and unsupported.
 */
package at.galvevio.android.meina1.mwc.core.service.config;

public enum ServiceStatus {

    ENABLED,
    DISABLED,
    FORBIDDEN,
    UNSUPPORTED
}
