/*
 * Adapts the login options fragment into a Kotlin Function0 that returns the fragment's host
 * activity each time it is called.
 */
package at.galvevio.android.meina1.ui.login;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the activity hosting the fragment.
 */
public final class LoginOptionsActivityProvider implements Function0<FragmentActivity> {
    public final LoginOptionsOverviewFragment fragment;

    public LoginOptionsActivityProvider(LoginOptionsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final FragmentActivity invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        return this.fragment.requireActivity();
    }
}
