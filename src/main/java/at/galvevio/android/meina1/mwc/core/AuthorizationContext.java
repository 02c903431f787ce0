/*
 * Holds the current login state: a LoginType plus either a username and password or an OAuth token
 * and secret. It can also save that state and restore it later. Each initWith method first calls
 * clear() and then sets only the fields its login uses, so nothing from an earlier login carries
 * over. preserveContext copies the current values into a RecoveryContext, and recoverContext
 * writes them back; recovery does nothing until preserveContext has run. toLoggableString masks
 * every credential, and equals and hashCode compare the type and the four strings but not the
 * saved snapshot.
 */
package at.galvevio.android.meina1.mwc.core;

import java.io.Serializable;

public class AuthorizationContext implements Serializable, Cloneable {

	private static final String TAG = AuthorizationContext.class
			.getSimpleName();

	private LoginType loginType = LoginType.NOT_LOGGED_IN;

	private String username;

	private String password;

	private String oAuthToken;

	private String oAuthTokenSecret;

	/**
	 * Set only by preserveContext; clear() leaves it untouched, so a saved state survives a later
	 * re-initialisation.
	 */
	private RecoveryContext recoveryContext;

	@Override
    public AuthorizationContext clone() {
		try {
			// Object.clone makes a shallow copy, so the clone and the original share the same
			// RecoveryContext instance.
			return (AuthorizationContext) super.clone();
		} catch (final CloneNotSupportedException e) {
			// this shouldn't happen, since we are Cloneable
			throw new AssertionError();
		}
	}

	private void clear() {
		loginType = LoginType.NOT_LOGGED_IN;
		username = null;
		password = null;
		oAuthToken = null;
		oAuthTokenSecret = null;
	}

	/**
	 * Shows only whether a value is present: null prints as null, and any other value, even an
	 * empty string, prints as '***'.
	 */
	private static String getAnonymousValue(final String value) {
		if (value == null) {
			return "null";
		} else {
			return "'***'";
		}
	}

	public static String toLoggableString(final AuthorizationContext context) {
		if (context == null) {
			return "null";
		}

		final StringBuilder sb = new StringBuilder();
		sb.append("AuthorizationContext");
		sb.append("{");
		// The login type is printed as-is, because it is not a secret.
		sb.append("loginType=").append(context.loginType);
		sb.append(", username=").append(getAnonymousValue(context.username));
		sb.append(", password=").append(getAnonymousValue(context.password));
		sb.append(", oAuthToken=").append(getAnonymousValue(context.oAuthToken));
		sb.append(", oAuthTokenSecret=");
		sb.append(getAnonymousValue(context.oAuthTokenSecret)).append('}');
		return sb.toString();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final AuthorizationContext that = (AuthorizationContext) o;

		if (loginType != that.loginType) {
			return false;
		}
		if (username != null ? !username.equals(that.username)
				: that.username != null) {
			return false;
		}
		if (password != null ? !password.equals(that.password)
				: that.password != null) {
			return false;
		}
		if (oAuthToken != null ? !oAuthToken.equals(that.oAuthToken)
				: that.oAuthToken != null) {
			return false;
		}
		if (oAuthTokenSecret != null ? !oAuthTokenSecret
				.equals(that.oAuthTokenSecret) : that.oAuthTokenSecret != null) {
			return false;
		}

		return true;
	}

	public LoginType getLoginType() {
		return loginType;
	}

	public String getOAuthToken() {
		return oAuthToken;
	}

	public String getOAuthTokenSecret() {
		return oAuthTokenSecret;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	@Override
    public int hashCode() {
		// Uses the same five fields as equals with the usual 31 multiplier, so equal contexts hash
		// equally.
		int result = loginType.hashCode();
		result = 31 * result + (username != null ? username.hashCode() : 0);
		result = 31 * result + (password != null ? password.hashCode() : 0);
		result = 31 * result + (oAuthToken != null ? oAuthToken.hashCode() : 0);
		result = 31 * result
				+ (oAuthTokenSecret != null ? oAuthTokenSecret.hashCode() : 0);
		return result;
	}

	public void initWithCredentials(final String username, final String password) {
		// Clearing first means a credential login that follows an OAuth login drops the old token
		// pair.
		clear();

		this.loginType = LoginType.CREDENTIALS;
		this.username = username;
		this.password = password;
	}

	public void initWithNotLoggedIn() {
		clear();
	}

	public void initWithOAuthLogin(final String oAuthToken,
                                   final String oAuthTokenSecret) {
		// Clearing first removes any username and password left from a previous credential login.
		clear();

		this.loginType = LoginType.OAUTH_AUTOLOGIN;
		this.oAuthToken = oAuthToken;
		this.oAuthTokenSecret = oAuthTokenSecret;
	}

	public void preserveContext() {
		// A new snapshot replaces any earlier one, so only the most recent preserve can be
		// recovered.
		final RecoveryContext recoveryContext = new RecoveryContext();
		recoveryContext.loginType = LoginType.NOT_LOGGED_IN;
		recoveryContext.loginType = getLoginType();
		recoveryContext.username = getUsername();
		recoveryContext.password = getPassword();
		recoveryContext.oAuthToken = getOAuthToken();
		recoveryContext.oAuthTokenSecret = getOAuthTokenSecret();

		this.recoveryContext = recoveryContext;
	}

	public void recoverContext() {
		if (this.recoveryContext == null) {
			return;
		}

		// Copies values out of the snapshot and keeps it, so the same state can be recovered more
		// than once.
		this.loginType = this.recoveryContext.loginType;
		this.username = this.recoveryContext.username;
		this.password = this.recoveryContext.password;
		this.oAuthToken = this.recoveryContext.oAuthToken;
		this.oAuthTokenSecret = this.recoveryContext.oAuthTokenSecret;
	}

}
