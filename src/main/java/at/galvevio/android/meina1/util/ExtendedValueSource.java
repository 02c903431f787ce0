/*
 * A marker sub-interface of ValueSource that adds no members.
 */
package at.galvevio.android.meina1.util;

public interface ExtendedValueSource extends ValueSource {
}
