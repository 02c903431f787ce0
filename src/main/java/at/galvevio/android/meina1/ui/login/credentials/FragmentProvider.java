/*
 * Kotlin Function0 that returns the fragment it was built with on every call, for APIs that take a
 * supplier rather than the fragment itself.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider implements Function0<LoginCredentialsFragment> {

    public final LoginCredentialsFragment fragment;

    public FragmentProvider(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final LoginCredentialsFragment invoke() {

        return fragment;
    }
}
