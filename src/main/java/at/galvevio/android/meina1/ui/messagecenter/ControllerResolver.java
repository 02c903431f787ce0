package at.galvevio.android.meina1.ui.messagecenter;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for instantiating a
 * {@link MessagecenterWebviewClient}
 * instance from a Koin dependency container.
 *
 * @see AppUtils#getKoinScope
 */
public final class ControllerResolver implements Function0<MessagecenterWebviewClient> {
    public final MessageCenterMessageFragment owner;

    public ControllerResolver(MessageCenterMessageFragment owner) {
        // Keeps the fragment whose Koin scope serves every invoke.
        this.owner = owner;
    }

    @Override
    public final MessagecenterWebviewClient invoke() {
        // No caching: every call repeats the scope lookup.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(MessagecenterWebviewClient.class), null, null);
    }
}
