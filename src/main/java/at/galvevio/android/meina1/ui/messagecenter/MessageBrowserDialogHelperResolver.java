package at.galvevio.android.meina1.ui.messagecenter;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Function invocation for instantiating a
 * {@link at.galvevio.android.meina1.ui.core.BrowserDialogHelper}
 * instance from a Koin dependency container.
 *
 * @see AppUtils#getKoinScope
 */
public final class MessageBrowserDialogHelperResolver implements Function0<BrowserDialogHelper> {
    /**
     * Held strongly, so the detail fragment stays reachable as long as this resolver is.
     */
    public final MessageCenterMessageFragment owner;

    /**
     * Creates an instance of this class by providing a
     * reference to the {@link MessageCenterMessageFragment}
     * owner of this invocation instance and thus extracting the
     * respective scope from which this instance is to be resolved.
     *
     * @param owner The fragment to be used for extracting the
     *              scope and investigating for this dependency
     */
    public MessageBrowserDialogHelperResolver(MessageCenterMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final BrowserDialogHelper invoke() {
        // Every invoke repeats the lookup in the owner's Koin scope; no result is kept. The Java
        // class is passed on as a KClass key.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
