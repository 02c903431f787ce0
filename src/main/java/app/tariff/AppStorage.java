package app.tariff;

import android.content.Context;

import at.galvevio.android.meina1.ui.core.MeinA1Application;

/**
 * Gives static code the application context.
 */
public final class AppStorage {

    private AppStorage() {
    }

    /**
     * The application context, or null before the application's onCreate has run.
     */
    public static Context getContext() {
        return MeinA1Application.getAppContext();
    }
}
