/*
 * Factory for GeneralSuccessOverlayFragment that puts every display option into the fragment's
 * argument bundle under fixed keys. newInstance$default follows Kotlin's default-argument
 * convention. Bit 0x40 of mask marks the seventh parameter, primaryActionTitle, as omitted, and
 * null is used in its place. It always passes a null secondary action title with
 * secondaryActionAsLink set to false.
 */
package at.galvevio.android.meina1.ui.core;

import app.tariff.BundleUtils;

import kotlin.TuplesKt;

public final class GeneralSuccessFragments {

    public static GeneralSuccessOverlayFragment newInstance$default(boolean showProductHeader, String title, String headline, String subheadline, String hint, boolean showRating, String primaryActionTitle, int mask) {
        // With mask 0x40, the given primaryActionTitle is discarded and null is passed. With mask
        // 0, the title is passed as given.
        return newInstance(showProductHeader, title, headline, subheadline, hint, showRating,
                (mask & 0x40) != 0 ? null : primaryActionTitle, null, false);
    }

    public static GeneralSuccessOverlayFragment newInstance(boolean showProductHeader, String title, String headline, String subheadline, String hint, boolean showRating, String primaryActionTitle, String secondaryActionTitle, boolean secondaryActionAsLink) {
        GeneralSuccessOverlayFragment generalSuccessOverlayFragment = new GeneralSuccessOverlayFragment();
        // The arguments are set before the fragment is returned, so they are in place before any
        // transaction adds it.
        generalSuccessOverlayFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("GENERAL_SUCCESS_PRODUCT_HEADER_ARG", showProductHeader),
                TuplesKt.to("GENERAL_SUCCESS_TITLE_ARG", title), TuplesKt.to("GENERAL_SUCCESS_HEADLINE_ARG", headline),
                TuplesKt.to("GENERAL_SUCCESS_SUBHEADLINE_ARG", subheadline), TuplesKt.to("GENERAL_SUCCESS_HINT_ARG", hint),
                TuplesKt.to("GENERAL_SUCCESS_SHOW_RATING_ARG", showRating),
                TuplesKt.to("GENERAL_SUCCESS_PRIMARY_ACTION_TITLE_ARG", primaryActionTitle),
                TuplesKt.to("GENERAL_SUCCESS_SECONDARY_ACTION_TITLE_ARG", secondaryActionTitle),
                TuplesKt.to("GENERAL_SUCCESS_SECONDARY_ACTION_AS_LINK_ARG", secondaryActionAsLink)));
        return generalSuccessOverlayFragment;
    }
}
