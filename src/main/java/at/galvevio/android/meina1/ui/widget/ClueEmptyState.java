/*
 * An empty final class that declares no fields, methods or constructors.
 */
package at.galvevio.android.meina1.ui.widget;

public final class ClueEmptyState {
}
