/*
 * Fetches the MessageCenterProvider for a MessageCenterMessageFragment when invoked, using
 * whatever scope AppUtils.getKoinScope returns for that fragment. The webview-client resolvers
 * instead choose between own and root scope themselves.
 */
package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.providers.common.MessageCenterProvider;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for instantiating a
 * {@link MessageCenterProvider}
 * instance from a Koin dependency container.
 *
 * @see AppUtils#getKoinScope
 */
public final class UserProviderResolver implements Function0<MessageCenterProvider> {
    public final MessageCenterMessageFragment owner;

    public UserProviderResolver(MessageCenterMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final MessageCenterProvider invoke() {
        // The lookup repeats on every invoke, since nothing is cached here.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(MessageCenterProvider.class), null, null);
    }
}
