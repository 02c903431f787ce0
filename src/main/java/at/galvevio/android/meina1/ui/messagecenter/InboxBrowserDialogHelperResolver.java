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
public final class InboxBrowserDialogHelperResolver implements Function0<BrowserDialogHelper> {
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
    public InboxBrowserDialogHelperResolver(MessageCenterInboxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final BrowserDialogHelper invoke() {
        // Every invoke asks the owner's Koin scope again; this class keeps no result. The Java
        // class is passed on as a KClass key.
        return AppUtils.getKoinScope(owner)
                .get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
