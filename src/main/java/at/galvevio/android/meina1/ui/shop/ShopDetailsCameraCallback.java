/*
 * Opens a new ShopFinderDetailsFragment for one shop once a camera animation finishes. The shop's
 * id and name are passed as fragment arguments, the map fragment becomes the dialog's listener,
 * and a DetailsDismissListener is attached. A cancelled animation does nothing, so the dialog
 * opens only when the camera reaches its target.
 */
package at.galvevio.android.meina1.ui.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel;

import com.huawei.hms.maps.HuaweiMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class ShopDetailsCameraCallback implements HuaweiMap.CancelableCallback {
    public final ShopFinderFragment mapActivity;
    public final ShopModel shop;

    public ShopDetailsCameraCallback(final ShopFinderFragment mapActivity, final ShopModel shop) {
        this.mapActivity = mapActivity;
        this.shop = shop;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
        final ShopFinderFragment mapActivity = this.mapActivity;
        final Pair[] pairs = new Pair[2];
        final ShopModel shop = this.shop;
        final String shopId = shop.getShopId();
        final String name = shop.getName();
        // A fresh dialog replaces whatever detailsDialog the fragment held before, so the fragment
        // loses its reference to any earlier dialog.
        final ShopFinderDetailsFragment detailsDialog = mapActivity.detailsDialog = new ShopFinderDetailsFragment();
        pairs[0] = TuplesKt.to("SHOP_FINDER_SHOP_ID_ARG", shopId);
        pairs[1] = TuplesKt.to("SHOP_FINDER_SHOP_NAME_ARG", name);
        detailsDialog.setArguments(BundleUtils.bundleOf(pairs));
        final ShopFinderDetailsFragment dialog = mapActivity.detailsDialog;
        if (dialog != null) {
            dialog.listener = mapActivity;
        }
        if (dialog != null) {
            final FragmentManager supportFragmentManager = mapActivity.getSupportFragmentManager();
            final Fragment current = mapActivity.detailsDialog;
            // The tag is read from a fragment that has not been added yet, so it is null here and
            // the dialog is shown without a tag.
            dialog.show(supportFragmentManager, current != null ? current.getTag() : null);
        }
        final ShopFinderDetailsFragment dialog1 = mapActivity.detailsDialog;
        if (dialog1 != null) {
            // The dismiss listener is attached right after show() is requested, on the same dialog
            // instance that was just shown.
            dialog1.dismissListener = new DetailsDismissListener(mapActivity);
        }
    }
}
