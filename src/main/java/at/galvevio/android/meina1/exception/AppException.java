/*
 * Application exception that only passes its message up to LocalizedException and adds no state.
 */
package at.galvevio.android.meina1.exception;

import at.galvevio.android.meina1.mwc.core.exception.LocalizedException;

public class AppException extends LocalizedException {

	private static final long serialVersionUID = 1240541605580895013L;

	public AppException(final String message) {
		super(message);
	}
}
