package at.galvevio.android.meina1.mwc.core.exception;

/**
 * An exception whose message is already meant for the user, so it is also its localized message.
 */
public class LocalizedException extends Exception {
	private static final long serialVersionUID = 1240541605580895012L;

	public LocalizedException(final String message) {
		super(message);
	}

	@Override
	public String getLocalizedMessage() {
		return getMessage();
	}
}
