/*
 * Lazily creates one shared AuthorizationContext_ and keeps the application context rather than
 * the caller's context. Later calls return the same instance whatever context they pass.
 */
package at.galvevio.android.meina1.mwc.core;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthorizationContext_ extends AuthorizationContext {
    private Context context_;
    private static AuthorizationContext_ instance_;

    private AuthorizationContext_(Context context) {
        context_ = context;
    }

    public static AuthorizationContext_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared during construction and the previous one is
            // restored afterward.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AuthorizationContext_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }
}
