/*
 * Declares no members, so implementing it only marks a type.
 */
package at.galvevio.android.meina1.ui.widget;

public interface WidgetCallback {
}
