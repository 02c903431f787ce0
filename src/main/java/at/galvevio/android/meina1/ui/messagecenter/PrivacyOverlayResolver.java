package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for instantiating a
 * {@link at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper}
 * instance from a Koin dependency container.
 *
 * @see AppUtils#getKoinScope
 */
public final class PrivacyOverlayResolver implements Function0<PrivacySettingsHelper> {
    /**
     * Held strongly, so the inbox fragment stays reachable as long as this resolver is.
     */
    public final MessageCenterInboxFragment owner;

    /**
     * Creates an instance of this class by providing a
     * reference to the {@link MessageCenterInboxFragment}
     * owner of this invocation instance and thus extracting the
     * respective scope from which this instance is to be resolved.
     *
     * @param owner The fragment to be used for extracting the
     *              scope and investigating for this dependency
     */
    public PrivacyOverlayResolver(MessageCenterInboxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final PrivacySettingsHelper invoke() {
        // Each call repeats the lookup in the owner's Koin scope, keeping nothing between calls.
        // Reflection supplies the KClass key for the scope.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(PrivacySettingsHelper.class), null, null);
    }
}
