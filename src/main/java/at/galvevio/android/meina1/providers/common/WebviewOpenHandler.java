/*
 * Opens a web view for an order or case model: invoke builds an A1WebviewFragment whose arguments
 * carry the model's URL and a WEBVIEW_USE_URL_TITLE_ARG flag set to true, then shows it through
 * the ContentManager.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.providers.common.model.OrderOrCasesModel;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;

import app.tariff.BundleUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebviewOpenHandler implements Function1 {

    public WebviewOpenHandler(OrderOrCasesModel orderOrCasesModel, ContentManager navigator) {
        this.model = orderOrCasesModel;
        this.navigator = navigator;
    }

    public final OrderOrCasesModel model;
    public final ContentManager navigator;

    @Override
    public Object invoke(Object object) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        // The URL is read from the model when invoke runs, not at construction, and the invoke
        // argument is ignored.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.model.getUrl()), TuplesKt.to("WEBVIEW_USE_URL_TITLE_ARG", Boolean.TRUE)));
        this.navigator.showFragment(a1WebviewFragment);
        return Unit.INSTANCE;
    }

}
