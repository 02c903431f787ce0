/*
 * Supplies the fragment's argument Bundle on demand as a Kotlin Function0, and throws
 * IllegalStateException when the fragment has no arguments, so callers never receive null.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ArgumentsProvider implements Function0<Bundle> {

    public final LoginCredentialsFragment fragment;

    public ArgumentsProvider(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {

        Fragment fragment = this.fragment;
        Bundle arguments = fragment.getArguments();
        // The message includes the fragment's toString, which shows which fragment was opened
        // without arguments.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
