package at.galvevio.android.meina1.ui.login.loginStart;

import androidx.annotation.NonNull;

/** Directions from the login start screen, as declared in nav_login. */
public class LoginStartFragmentDirections {
    private LoginStartFragmentDirections() {
    }

    @NonNull
    public static ActionLoginStartToLoginOptionsOverview actionLoginStartFragmentToLoginOptionsOverviewFragment() {
        return new ActionLoginStartToLoginOptionsOverview();
    }
}
