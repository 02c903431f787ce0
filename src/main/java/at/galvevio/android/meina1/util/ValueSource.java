/*
 * A marker interface with no members, the type that ValueHolder holds.
 */
package at.galvevio.android.meina1.util;

public interface ValueSource {
}
