/*
 * Declares an empty final class with no fields or methods.
 */
package at.galvevio.android.meina1.ui.splash;

public final class SplashPlaceholder {
}
