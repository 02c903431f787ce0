/*
 * Final class with no members beyond the implicit public constructor.
 */
package at.galvevio.android.meina1.ui.widget;

public final class WidgetConstants {
}
