/*
 * Wraps the CardActionController lookup for SupportFragment in a Kotlin Function0. Resolution
 * waits until the function is called, and the fragment reference is its only state.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.app.controller.CardActionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke resolves CardActionController from the fragment's Koin scope, with no qualifier or
 * parameters.
 */
public final class SupportCardActionControllerLookup implements Function0<CardActionController> {
    public final SupportFragment fragment;

    public SupportCardActionControllerLookup(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CardActionController invoke() {
        // Both nulls select the unqualified definition with no injected parameters; the cast turns
        // the generic result into the declared type.
        return (CardActionController) AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
