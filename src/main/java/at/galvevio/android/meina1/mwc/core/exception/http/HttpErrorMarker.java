/*
 * Empty final class with no members or behaviour of its own.
 */
package at.galvevio.android.meina1.mwc.core.exception.http;

public final class HttpErrorMarker {
}
